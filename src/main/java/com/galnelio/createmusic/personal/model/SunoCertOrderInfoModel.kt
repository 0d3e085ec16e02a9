/*
 * Has the same shape as the accompaniment order, with a nullable product and sunoWork.
 * Serializable needs UserModel, AccompanyProductModel, AiMusicModel and AppendixModel to be
 * serializable too.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.song.model.AccompanyProductModel
import java.io.Serializable

class SunoCertOrderInfoModel(
    val id: String,
    val user: UserModel,
    val product: AccompanyProductModel? = null,
    val cost: Int,
    val sunoWork: AiMusicModel? = null,
    val createTime: String,
    val showStatus: Int,
    val appendix: AppendixModel
) : Serializable
