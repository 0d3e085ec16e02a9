/*
 * Keeps the lyric editor's title, lyric, selected line and title focus in a SavedStateHandle under
 * string keys, so they outlive process recreation. The list of lines is derived from the stored
 * lyric. updateEditorContent writes the new title and lyric, rebuilds the lines, and resets
 * selection, focus and the two stored lists. The getters fall back to defaults when a key is
 * unset.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.SavedStateHandle

import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.model.HotSongRemixLyricLine
import com.galnelio.createmusic.createcenter.model.RewrittenLyricState

class HotSongRemixLyricEditorViewModel(
    val state: SavedStateHandle
) : BaseViewModel() {
    var rewrittenLyricState: RewrittenLyricState? = null

    /**
     * Built at construction from any saved lyric. An empty handle yields one empty line, since
     * splitting "" gives [""].
     */
    var lines: ArrayList<HotSongRemixLyricLine> =
        buildLyricLines(state.get<String>("editor_lyric").orEmpty())

    fun updateEditorContent(newTitle: String, lyric: String) {
        state["editor_title"] = newTitle
        state["editor_lyric"] = lyric
        lines = buildLyricLines(lyric)
        state["editor_selected_line"] = 0
        state["editor_focus_title"] = false
        state["editor_pinyins"] = arrayListOf<String>()
        state["editor_indexes"] = arrayListOf<Int>()
    }

    fun getSelectedLine(): Int = state.get<Int>("editor_selected_line") ?: 0

    fun getTitle(): String = state.get<String>("editor_title").orEmpty()

    fun isTitleFocused(): Boolean = state.get<Boolean>("editor_focus_title") ?: false

    fun getLyricText(): String = lines.joinToString("\n") { it.text }

    // Each line keeps the code point length of its counterpart in the original lyric, if there is one
    private fun buildLyricLines(text: String): ArrayList<HotSongRemixLyricLine> {
        val originalLyric =
            state.get<String>("editor_original_lyric") ?: text
        val originalLines = originalLyric.split('\n')
        val currentLines = text.split('\n')

        return ArrayList(currentLines.mapIndexed { index, lineText ->
            val originalText = originalLines.getOrNull(index)?.removeSuffix("\r") ?: lineText
            HotSongRemixLyricLine(
                text = lineText.removeSuffix("\r"),
                originalLength = originalText.codePointCount(0, originalText.length)
            )
        })
    }

    companion object
}
