/*
 * Immutable order record that links a user and a product, and carries two integer status codes, a
 * message and a creation time.
 */
package com.galnelio.createmusic.personal.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel
import java.io.Serializable

/**
 * Because the class is Serializable, the user, product and msg types must be serializable too, or
 * writing an instance fails at runtime.
 */
class PersonalSunoOrderInfoModel(
    val id: String,
    val user: UserModel,
    val product: PersonalSunoProductModel,
    val status: Int,
    val msg: Msg,
    val showStatus: Int,
    val createTime: String): Serializable
