/*
 * Describes one AI work's input as two integer codes, a task id, a creation time and three
 * nullable parameter groups.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

data class AiWorkInputModel(
    val type: Int = 0,
    val creatingMethod: Int = 0,
    @SerializedName(value = "taskID")
    val taskId: String = "",
    val createTime: String = "",
    val lyricParams: AiWorkLyricParams? = null,
    val inspirationParams: AiWorkInspirationParams? = null,
    val photoParams: AiWorkPhotoParams? = null
)
