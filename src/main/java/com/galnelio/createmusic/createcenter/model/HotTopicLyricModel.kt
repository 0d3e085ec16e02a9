/*
 * Holds a title and lyric pair, both defaulting to empty strings.
 */
package com.galnelio.createmusic.createcenter.model

data class HotTopicLyricModel(val title: String = "",
                              val lyric: String = ""
) {

}
