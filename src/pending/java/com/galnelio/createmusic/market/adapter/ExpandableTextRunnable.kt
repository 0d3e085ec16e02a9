/*
 * Lays out a text for a TextView and, when it needs more than two lines, cuts it to fit two lines.
 * It then appends an expand or collapse label with a rotated arrow drawn by InlineActionSpan, plus
 * an ExpandableTextClickSpan over the label. The run does nothing while the view has no width or
 * once its tag no longer equals tag.
 */
package com.galnelio.createmusic.market.adapter

import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.utils.ext.dpToPx

class ExpandableTextRunnable(
    val textView: TextView,
    val tag: String,
    val adapter: PublishWorkAdapter,
    val text: String,
    val expanded: Boolean,
) : Runnable {
    override fun run() {
        // Zero width means the view has not been measured yet; a different tag means the view now
        // shows other content.
        if (textView.tag != tag || textView.width <= 0) return
        val textPaint = textView.paint
        val maxTextWidth = textView.width
        var visibleText = text
        val layout = StaticLayout.Builder.obtain(visibleText, 0, visibleText.length, textPaint, maxTextWidth)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setIncludePad(false)
            .build()
        // Text that fits in two lines is shown plainly, with no action label and no movement
        // method.
        if (layout.lineCount <= 2) {
            textView.text = visibleText
            textView.maxLines = 2
            textView.movementMethod = null
            return
        }
        val actionLabel = textView.context.getString(
            if (expanded) R.string.market_publish_form_collapse else R.string.market_publish_form_expand,
        )
        if (!expanded) {
            val textPaint = textView.paint
            val maxTextWidth = textView.width
            val secondLineStart = layout.getLineStart(1)
            val endExclusive = layout.getLineEnd(1).coerceAtMost(visibleText.length)
            var endOffset = endExclusive
            // The reserved width covers the ellipsis and label plus the 4dp gap and the 11dp arrow
            // that the span draws.
            val reservedWidth = textPaint.measureText("… $actionLabel") + 4.dpToPx() + 11.dpToPx()
            // Characters are removed from the end of the second line until that line plus the
            // reserved width fits. At worst it shrinks back to the start of the line, leaving only
            // the first line.
            while (endOffset > secondLineStart) {
                val segmentWidth = textPaint.measureText(visibleText, secondLineStart, endOffset)
                if (segmentWidth + reservedWidth <= maxTextWidth) break
                endOffset--
            }
            // trim removes trailing spaces or line breaks so the ellipsis follows visible text.
            visibleText = visibleText.substring(0, endOffset).trim()
        }
        val spannable = SpannableStringBuilder(visibleText)
        spannable.append(if (expanded) "  " else "… ")
        val actionStart = spannable.length
        spannable.append(actionLabel)
        // The object replacement character gives the span a character to draw the arrow on.
        spannable.append("\uFFFC")
        val drawable = ContextCompat.getDrawable(textView.context, R.drawable.arrow_ic)
        if (drawable != null) {
            val arrowWidth = 6.dpToPx()
            val arrowSize = 11.dpToPx()
            // This centers the arrow horizontally in a square box; with 11 and 6 as pixel values,
            // the bounds run from 2 to 8.
            drawable.setBounds((arrowSize - arrowWidth).div(2), 0, (arrowSize + arrowWidth).div(2), arrowSize)
            spannable.setSpan(
                PublishWorkAdapter.InlineActionSpan(
                    actionText = actionLabel,
                    drawable = drawable,
                    arrowSizePx = arrowSize,
                    gapPx = 4.dpToPx(),
                    rotationDegrees = if (expanded) 90f else 270f,
                    textColor = ContextCompat.getColor(textView.context, R.color.market_publish_tag_text),
                ),
                actionStart,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // The click span is set outside the drawable check, so the label can still take taps when
        // no arrow drawable is found.
        spannable.setSpan(
            ExpandableTextClickSpan(textView, adapter, tag),
            actionStart,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        textView.text = spannable
        // maxLines is unbounded when expanded and 2 when collapsed, matching the text that was cut
        // above.
        textView.maxLines = if (expanded) Int.MAX_VALUE else 2
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

}
