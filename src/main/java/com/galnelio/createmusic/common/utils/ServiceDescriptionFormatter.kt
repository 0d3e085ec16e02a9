/*
 * Turns a description with <Title>…</Title> markers into styled text where each title's inner text
 * is bold and coloured and the tags are dropped. One regex pass copies the plain text between
 * matches and appends each title with its spans. A null description gives an empty result.
 */
package com.galnelio.createmusic.common.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R

object ServiceDescriptionFormatter {
    /**
     * The lazy group ends each title at its nearest closing tag, and DOT_MATCHES_ALL lets a title
     * span line breaks.
     */
    private val titleRegex = Regex("<Title>(.*?)</Title>", RegexOption.DOT_MATCHES_ALL)

    @JvmStatic
    fun highlightTitles(
        context: Context,
        description: String?
    ): SpannableStringBuilder {
        val source = description.orEmpty()
        val spannedText = SpannableStringBuilder()
        val titleColor = ContextCompat.getColor(context, R.color.color_487FE6)
        var lastIndex = 0

        titleRegex.findAll(source).forEach { matchResult ->
            spannedText.append(source.substring(lastIndex, matchResult.range.first))
            val titleStart = spannedText.length
            spannedText.append(matchResult.groupValues[1])
            spannedText.setSpan(
                StyleSpan(Typeface.BOLD),
                titleStart,
                spannedText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannedText.setSpan(
                ForegroundColorSpan(titleColor),
                titleStart,
                spannedText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // This moves just past the closing tag, so the next plain copy skips it; a match over
            // 0..14 sets it to 15.
            lastIndex = matchResult.range.last + 1
        }

        spannedText.append(source.substring(lastIndex))
        return spannedText
    }
}
