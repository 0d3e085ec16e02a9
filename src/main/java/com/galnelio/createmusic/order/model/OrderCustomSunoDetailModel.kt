/*
 * Holds a custom order's title, lyric, prompt and tags and turns them into display labels,
 * choosing the theme label whenever the prompt is non-blank and the lyric label otherwise.
 */
package com.galnelio.createmusic.order.model

import java.io.Serializable

data class OrderCustomSunoDetailModel(
    val FGUrl: String? = null,
    val objectId: String? = null,
    val title: String? = null,
    val lyricText: String? = null,
    val prompt: String? = null,
    val showTags: String? = null,
    val changeable: Boolean? = null
) : Serializable {
    val isTheme: Boolean
        get() = !prompt.isNullOrBlank()

    fun createMethodText(): String = if (isTheme) "主题定制" else "歌词定制"

    /**
     * A null changeable counts as not allowed.
     */
    fun changeableText(): String = if (changeable == true) "允许" else "不允许"

    /**
     * Null lyric text gives an empty string, up to four lines come back unchanged, and six lines
     * yield the first four followed by a line holding "...".
     */
    fun lyricPreviewText(): String {
        val lines = (lyricText.orEmpty()).lines()
        return if (lines.size <= 4) {
            lyricText.orEmpty()
        } else {
            lines.take(4).joinToString("\n") + "\n..."
        }
    }
}
