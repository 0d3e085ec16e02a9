/*
 * Gson reads the is_file_uploaded key into isFileUploaded; url is nullable and defaults to empty.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UploadSunoTokenModel (
    val id: String,
    val url: String? = "",
    @SerializedName("is_file_uploaded")
    val isFileUploaded: Boolean,
    val fields: Fields
): Serializable
