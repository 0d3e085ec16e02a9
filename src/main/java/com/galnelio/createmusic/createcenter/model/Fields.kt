/*
 * Holds the form fields of an S3 presigned POST upload. Gson maps the Content-Type key, which is
 * not a legal Kotlin name, onto contentType.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Fields(
    val AWSAccessKeyId: String,
    @SerializedName("Content-Type")
    val contentType: String,
    val key: String,
    val policy: String,
    val signature: String
) : Serializable
