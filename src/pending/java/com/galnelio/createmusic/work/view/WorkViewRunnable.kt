/*
 * Performs a deferred update on a view, with the view class and the work both picked by [type].
 * The description branch builds spannable text from the content, the mention ranges and the topics
 * with optional icons. When expanded it shows that text in full. When collapsed and longer than
 * two lines, it cuts the text at a point outside any span and adds a suffix so it fits in two
 * lines. The remaining branches reset lyric scrolling, set a top margin from the view height, or
 * delegate to static layout and padding helpers.
 */
package com.galnelio.createmusic.work.view

import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.style.ClickableSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

/**
 * Runnable used for scheduling view updates.
 * [type] selects which view [target] is and what is done with it.
 */
class WorkViewRunnable(
    val target: View,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Builds the description text of a WorkDetailDescriptionView
                val view = target as WorkDetailDescriptionView
                // The width comes from the view, so before layout it is zero or less and the
                // branch does nothing.
                val availableWidth = view.width - view.totalPaddingLeft - view.totalPaddingRight
                if (availableWidth > 0) {
                    val builder = SpannableStringBuilder(view.content)
                    for (model in view.atInfoList) {
                        val start = model.location
                        val end = model.length + start
                        // Invalid mention ranges are skipped: location 5 with length 3 on content
                        // of length 7 ends at 8 and gets no span.
                        if (start >= 0 && model.length > 0 && end <= view.content.length) {
                            builder.setSpan(view.MentionClickableSpan(model.userId), start, end, 33)
                        }
                    }
                    // Topics are appended after the text, each followed by its type icon if it has one
                    for (topic in view.topicList.filter { !it.text.isBlank() }) {
                        // A separating space is added only when text already exists, so empty
                        // content gets no leading space.
                        if (builder.length > 0) {
                            builder.append(' ')
                        }
                        val topicStart = builder.length
                        builder.append(topic.text)
                        // Topic types not listed get no icon.
                        val iconRes = when (topic.type) {
                            1 -> 2131232174
                            2, 3 -> 2131232172
                            4 -> 2131232176
                            5 -> 2131232175
                            6 -> 2131232177
                            else -> null
                        }
                        if (iconRes != null) {
                            // The span starts after the space and covers only the placeholder
                            // character. At length 10, appending gives length 12 and the icon
                            // spans 11 to 12.
                            val iconStart = builder.length + 1
                            builder.append(" \ufffc")
                            val drawable = ContextCompat.getDrawable(view.context, iconRes)
                            if (drawable != null) {
                                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                                builder.setSpan(
                                    WorkDetailDescriptionView.CenteredImageSpan(drawable), iconStart,
                                    builder.length, 33
                                )
                            }
                        }
                        // The topic span covers both the text and its icon, so tapping either one
                        // reaches the topic.
                        builder.setSpan(view.TopicClickableSpan(topic), topicStart, builder.length, 33)
                    }
                    if (!view.isCollapsed) {
                        view.text = builder
                        view.maxLines = Int.MAX_VALUE
                        view.onTextUpdated()
                    } else {
                        val layout = StaticLayout.Builder.obtain(builder, 0, builder.length, view.paint, availableWidth)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build()
                        if (layout.lineCount > 2) {
                            val suffix = view.context.getString(2131952663)
                            val lineStart = layout.getLineStart(1)
                            var end = layout.getLineEnd(1).coerceAtMost(builder.length)
                            var result = builder
                            // Shorten the text until it plus the suffix fits into two lines,
                            // never cutting through a clickable span
                            while (true) {
                                // Once end reaches the start of the second line, only the first
                                // line is kept, with the suffix.
                                if (end <= lineStart) {
                                    result = view.appendExpandSuffix(builder.subSequence(0, lineStart), suffix)
                                    break
                                }
                                // If end lies inside a clickable span, it moves to the start of
                                // the earliest such span: a span from 20 to 30 with end 25 gives
                                // end 20.
                                val spans = builder.getSpans(0, end, ClickableSpan::class.java)
                                val crossingSpans = spans.filter {
                                    builder.getSpanStart(it) < end && end < builder.getSpanEnd(it)
                                }
                                val firstSpanStart = crossingSpans.minOfOrNull { builder.getSpanStart(it) }
                                if (firstSpanStart != null) {
                                    end = firstSpanStart
                                }
                                while (end > lineStart && builder[end - 1].isWhitespace()) {
                                    end--
                                }
                                result = view.appendExpandSuffix(builder.subSequence(0, end), suffix)
                                val resultLayout = StaticLayout.Builder.obtain(
                                    result, 0, result.length, view.paint, availableWidth
                                ).setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(false).build()
                                // The candidate is accepted when it has at most two lines and its
                                // last line reaches the end of the text. Otherwise end drops by
                                // one and the loop retries.
                                if (resultLayout.lineCount <= 2 &&
                                    resultLayout.getLineEnd(resultLayout.lineCount - 1) >= result.length
                                ) {
                                    break
                                }
                                end--
                            }
                            view.text = result
                            view.maxLines = 2
                            view.onTextUpdated()
                            // The return skips the untruncated assignment below.
                            return
                        }
                        // This is reached when the collapsed text fits in two lines; it is shown
                        // whole, still capped at two lines.
                        view.text = builder
                        view.maxLines = 2
                        view.onTextUpdated()
                    }
                }
            }
            1 -> {
                val view = target as MyWorkDetailLyricView
                // The user-scrolling flag is cleared before scrolling to the current line.
                view.isUserScrolling = false
                view.scrollToCurrentLine()
            }
            2 -> MyWorkDetailPlaybackControlsView.refreshLayout(target as MyWorkDetailPlaybackControlsView)
            3 -> {
                // Sets top margin = height/5 on the lyric container
                val view = target as RecordingLyricScrollContentView
                val layoutParams = view.binding.lyricContainer.layoutParams as ConstraintLayout.LayoutParams
                // A height of 500 gives a top margin of 100.
                layoutParams.topMargin = (view.height / 5.0f).toInt()
            }
            4 -> RecordingLyricScrollView.updateScrollPadding(target as RecordingLyricScrollView)
            else -> WorkDetailLyricView.updateScrollPadding(target as WorkDetailLyricView)
        }
    }
}
