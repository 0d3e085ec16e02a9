/*
 * Holds a rewritten lyric and its title, both defaulting to empty strings.
 */
package com.galnelio.createmusic.createcenter.model

data class LyricRewriteResultModel(
    val lyric: String = "",
    val title: String = "",
)
