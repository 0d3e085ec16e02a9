/*
 * A lyric rewrite template made of id, title, text and cover, all empty by default.
 */
package com.galnelio.createmusic.createcenter.model

data class LyricRewriteTemplateModel(
    val id: String = "",
    val title: String = "",
    val text: String = "",
    val cover: String = "",
)
