package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

/**
Describe:本地伴奏
 */
class LocalAccompanyBean(
    @SerializedName("id") val id: String,
    @SerializedName("musicName") val accompanyName: String?,
    @SerializedName("filePath") val filePath: String?,
    @SerializedName("duration") val duration: Int?
)
