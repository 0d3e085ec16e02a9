/*
 * Builds styled text from a MarkedText by appending each segment's text in order. Each tagged
 * segment gets a foreground color span with the color its tag maps to in tagColors.
 */
@file:JvmName("MarkedTextKt")

package com.galnelio.createmusic.createcenter.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

fun MarkedText.buildColoredText(tagColors: Map<MarkedTextTag, Int>): SpannableStringBuilder {
    val span = SpannableStringBuilder()

    for (segment in this.segments) {
        val start = span.length
        span.append(segment.text)
        val end = span.length

        val tag = segment.tag
        if (tag != null) {
            val color = tagColors[tag]
            // Segments with no tag, or whose tag has no entry in tagColors, keep the default text
            // color.
            if (color != null) {
                span.setSpan(
                    ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return span
}
