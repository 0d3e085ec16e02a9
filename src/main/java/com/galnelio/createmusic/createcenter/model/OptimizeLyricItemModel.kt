/*
 * Serializable pair of lyric content and its reasoning text.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class OptimizeLyricItemModel(
    val content: String,
    val reasoningContent: String
) : Serializable
