/*
 * Wraps one root task id, typed Long unlike the String ids elsewhere.
 */
package com.galnelio.createmusic.createcenter.model

data class SunoUploadVoiceModel(
    val rootTaskId: Long
)
