/*
 * Pairs one lyric sentence with the time at which it starts.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class FeedbackLyricModel(
    val sentence: String,
    val startTime: Float
) : Serializable
