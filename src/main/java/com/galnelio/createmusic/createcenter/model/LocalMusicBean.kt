package com.galnelio.createmusic.createcenter.model

import android.net.Uri

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable: the content uri is kept as its string, since android.net.Uri is not
 * serializable; name, extension and duration may be null.
 */
class LocalMusicBean(
    @SerializedName("id") val id: String,
    @SerializedName("musicName")
    val musicName: String?,
    contentUri: Uri,
    @SerializedName("fileExtension")
    val fileExtension: String?,
    @SerializedName("duration") val duration: Long?
) : Serializable {

    @SerializedName("contentUri")
    private val contentUriString: String = contentUri.toString()

    val contentUri: Uri get() = Uri.parse(contentUriString)

    //是否转为mp3
    var isConverToMp3: Boolean = false

    //转mp3之后的文件路径
    @SerializedName("filePath")
    var filePath: String = ""
}
