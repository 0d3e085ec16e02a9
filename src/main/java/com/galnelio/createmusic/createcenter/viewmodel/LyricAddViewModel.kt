/*
 * Validates a new lyric's title and text and bundles them for the screen.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.ViewModel

/**
 * 新增歌词：checks the entered title and lyric before the screen returns them.
 */
class LyricAddViewModel : ViewModel() {

    data class LyricInput(val title: String, val lyric: String)

    /**
     * Returns the trimmed title and lyric, or null when either is blank.
     */
    fun save(title: String, lyric: String): LyricInput? {
        val newTitle = title.trim()
        val newLyric = lyric.trim()
        /**
         * Whitespace-only input counts as blank: a title of "  " returns null.
         */
        if (newTitle.isEmpty() || newLyric.isEmpty()) return null
        return LyricInput(newTitle, newLyric)
    }
}
