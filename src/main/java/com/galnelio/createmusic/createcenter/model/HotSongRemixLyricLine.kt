/*
 * Pairs editable lyric text with a length that stays fixed after construction.
 */
package com.galnelio.createmusic.createcenter.model

class HotSongRemixLyricLine(var text: String, val originalLength: Int) {

}
