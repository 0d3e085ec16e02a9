/*
 * Pairs an invitation code with its task list; Gson fills each from the "invitationCode" and
 * "taskList" JSON keys.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InvitationCodeMainModel(
    @SerializedName("invitationCode")
    val invitationCode: InvitationCodeModel,
    @SerializedName("taskList")
    val taskList: List<TaskModel>
) : Serializable
