/*
 * Carries an invitation code with its illustration and share text, each filled by Gson from the
 * same-named JSON key.
 */
package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class InvitationCodeModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("illustration")
    val illustration: String,
    @SerializedName("shareText")
    val shareText: String
) : Serializable
