/*
 * Serializable holder of the url, title, description and thumbnail strings for sharing.
 */
package com.galnelio.createmusic.base.model

import java.io.Serializable

class ActionShareModel(
    val url: String,
    val title: String,
    val desc: String,
    val thumbnail: String
) : Serializable
