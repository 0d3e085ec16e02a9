package com.galnelio.createmusic.createcenter.model

import android.net.Uri

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable with an android.net.Uri field, so Java serialization needs a Uri that is itself
 * serializable; name, extension and duration may be null.
 */
class LocalMusicBean(
    @SerializedName("id") val id: String,
    @SerializedName("musicName")
    val musicName: String?,
    @SerializedName("contentUri")
    val contentUri: Uri,
    @SerializedName("fileExtension")
    val fileExtension: String?,
    @SerializedName("duration") val duration: Long?
) : Serializable {

    //是否转为mp3
    var isConverToMp3: Boolean = false

    //转mp3之后的文件路径
    @SerializedName("filePath")
    var filePath: String = ""
}
