/*
 * Gson annotations pin each JSON key to the property's own name. For Java serialization to
 * succeed, the award and user models must also be Serializable.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.basemodel.UserModel
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TaskModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("award")
    val award: InvitationAwardModel,
    @SerializedName("isFinish")
    val isFinish: Boolean,
    @SerializedName("isReceived")
    val isReceived: Boolean,
    @SerializedName("slave")
    val slave: UserModel
): Serializable
