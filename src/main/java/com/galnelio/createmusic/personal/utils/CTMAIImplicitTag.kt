/*
 * Holds three fixed string identifiers and an optional, reassignable byte array payload, and is
 * Serializable.
 */
package com.galnelio.createmusic.personal.utils

import java.io.Serializable

data class CTMAIImplicitTag(
    val companyName: String,
    val singerId: String,
    val inferId: String,
    var data: ByteArray? = null
) : Serializable
