/*
 * Serializable lyric text and title; both are nullable and default empty.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class SunoCreateLyricModel(
    val text: String? = "",
    val title: String? = ""
): Serializable
