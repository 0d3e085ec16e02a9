/*
 * Pairs a media URL with whether it is video; the factory builds an audio entry.
 */
package com.galnelio.createmusic.newexoplayer

/**
 * One entry of a CommonExoplayer play list.
 */
data class PlayItem(
    val url: String,
    val isVideo: Boolean = false
) {
    companion object {
        fun fromUrlForMusic(url: String): PlayItem = PlayItem(url, false)
    }
}
