/*
 * A Serializable order record that links a user to a music-service product, with its creation time
 * and an integer display status.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.market.model.MusicServiceProductModel

import java.io.Serializable

class MusicServiceOrderInfoModel(
    val id: String,
    val user: UserModel,
    val product: MusicServiceProductModel,
    val createTime: String,
    val showStatus: Int
) : Serializable
