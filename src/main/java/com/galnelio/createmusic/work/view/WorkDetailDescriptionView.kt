package com.galnelio.createmusic.work.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.common.activity.CommonFragmentActivity
import com.galnelio.createmusic.createcenter.activity.HotJokeDetailActivity
import com.galnelio.createmusic.createcenter.activity.HotNewsDetailActivity
import com.galnelio.createmusic.createcenter.activity.PresentsDetailActivity
import com.galnelio.createmusic.home.activity.CompetitionNewActivity
import com.galnelio.createmusic.home.activity.TopicDetailActivity
import com.galnelio.createmusic.personal.fragment.ProfileFragment
import com.galnelio.createmusic.utils.ext.dpToPx
import kotlin.math.roundToInt

class WorkDetailDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var description: String = ""
    private var expandable: Boolean = true
    private var mentions: List<*> = emptyList<Any>()
    /**
     * Only #topic# runs whose trimmed inner text equals some topic's text become clickable, so an
     * empty list leaves every topic marker as plain text.
     */
    private var topics: List<TopicModel> = emptyList()
    private var actionListener: ((String) -> Unit)? = null
    private var expandListener: (() -> Unit)? = null
    /**
     * A single Runnable instance lets removeCallbacks cancel a pending refresh before another is
     * posted, so several calls before the next main-loop turn collapse into one refresh.
     */
    private val refresher = Runnable { refreshContent() }

    init {
        // Stops tapped spans from drawing the link-press highlight background.
        highlightColor = Color.TRANSPARENT
    }

    /**
     * Null arguments become empty. Rendering is deferred with post rather than done inline, so it
     * uses the view's width at the time it runs.
     */
    fun setContent(
        description: String?,
        expandable: Boolean,
        mentions: List<*>?,
        topics: List<TopicModel>?
    ) {
        this.description = description.orEmpty()
        this.mentions = mentions.orEmpty()
        this.topics = topics.orEmpty()
        this.expandable = expandable
        removeCallbacks(refresher)
        post(refresher)
    }

    /**
     * Called with a topic's text on topic taps and with a fixed label on mention taps, in both
     * cases before any navigation.
     */
    fun setOnActionClickListener(listener: ((String) -> Unit)?) {
        actionListener = listener
    }

    /**
     * Invoked only from the expand action's click. The view changes neither expandable nor
     * maxLines itself, so showing more text is up to the caller.
     */
    fun setOnExpandClickListener(listener: (() -> Unit)?) {
        expandListener = listener
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only width changes matter because line breaking depends on width; w > 0 skips zero-width
        // passes.
        if (w != oldw && w > 0) {
            removeCallbacks(refresher)
            post(refresher)
        }
    }

    private fun refreshContent() {
        val availableWidth = width - paddingStart - paddingEnd
        // Before layout the width is unknown, so the whole parsed text is shown untruncated;
        // onSizeChanged posts another refresh once a width arrives.
        if (availableWidth <= 0) {
            text = buildDescription(description)
            updateMovementMethod()
            return
        }

        // A non-positive maxLines counts as unlimited.
        val maxLines = maxLines.takeIf { it > 0 } ?: Int.MAX_VALUE
        // The layout measures the raw description, so mention markup such as @[id:name] counts
        // toward the width. Building with maxLines + 1 is enough to detect overflow: with maxLines
        // 3, a 4-line result means the text exceeds 3 lines.
        val staticLayout = StaticLayout.Builder.obtain(
            description,
            0,
            description.length,
            paint,
            availableWidth
        )
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .setIncludePad(includeFontPadding)
            .setMaxLines(if (maxLines == Int.MAX_VALUE) maxLines else maxLines + 1)
            .build()

        // Non-expandable content, or text that fits, is shown in full with its topic and mention
        // spans.
        if (!expandable || staticLayout.lineCount <= maxLines) {
            text = buildDescription(description)
            updateMovementMethod()
            return
        }

        // 取最后一行末尾对应的字符位置, leaving room on that line for "… " and the expand action,
        // which would otherwise wrap past maxLines and be cut off.
        val actionWidth = paint.measureText("… $EXPAND_LABEL") + dpToPx(4) + dpToPx(11)
        // Example: with availableWidth 300 and actionWidth 60, the cut falls at x 240 on the last
        // allowed line, or at the line's right edge if that is shorter; getOffsetForHorizontal
        // maps that x to a character offset.
        val offset = staticLayout.getOffsetForHorizontal(
            maxLines - 1,
            minOf(staticLayout.getLineRight(maxLines - 1), availableWidth - actionWidth)
        )
        // 确保 offset 不越界
        val safeOffset = minOf(offset, description.length)

        // Whitespace and line breaks at the end are dropped so the ellipsis follows the last
        // visible character; trim also removes leading whitespace.
        var visibleText = description.take(safeOffset).trim()
        visibleText = visibleText.trimEnd {
            it == '\n' || it == '\r' || it == ' '
        }
        // This branch passes the plain prefix, so mentions and topics inside it keep their raw
        // markup and get no clickable spans.
        text = appendAction(visibleText, description)
        updateMovementMethod()
    }

    private fun appendAction(visibleText: CharSequence, description: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(visibleText)
        builder.append("… ")
        val actionStart = builder.length
        builder.append(EXPAND_LABEL)
        // U+FFFC gives the replacement span one more character to cover, and the span draws its
        // whole range itself.
        builder.append("\uFFFC")
        ContextCompat.getDrawable(context, R.drawable.ic_work_description_expand_arrow)?.let { drawable ->
            val indicatorWidth = dpToPx(11)
            val indicatorHeight = dpToPx(6)
            val left = (indicatorWidth - indicatorHeight) / 2
            val top = (indicatorWidth - indicatorWidth) / 2
            // Bounds are 6dp wide by 11dp tall, centred horizontally in an 11dp square through
            // left = (11 - 6) / 2. InlineActionSpan rotates that square 270 degrees, so the arrow
            // ends up 11dp wide and 6dp tall.
            drawable.setBounds(
                left,
                top,
                left + indicatorHeight,
                top + indicatorWidth
            )
            builder.setSpan(
                InlineActionSpan(
                    label = EXPAND_LABEL,
                    icon = drawable,
                    iconSize = indicatorWidth,
                    iconGap = dpToPx(4),
                    textColor = ContextCompat.getColor(context, R.color.soses_66ffc350)
                ),
                actionStart,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Covers the same range as the replacement span, so taps on the drawn label and arrow
        // reach expandListener. Its colour shows only when the drawable is missing, since
        // InlineActionSpan sets its own colour.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                expandListener?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.soses_66ffc350)
                ds.isUnderlineText = false
            }
        }, actionStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun buildDescription(content: String): CharSequence {
        val match = mentionRegex.find(content)
        val mentionStart = match?.range?.first ?: Int.MAX_VALUE
        val topicAndLinkStart = findNextTopicOrLink(content, 0)
        if (match != null && mentionStart <= topicAndLinkStart) {
            val contentLastIndex = content.length - 1
            val mentionEnd = match.range.last.coerceAtMost(contentLastIndex)
            // Group 2 is the id before the colon and group 3 the display text after it; the @ and
            // the brackets are not copied to the output.
            val userId = match.groupValues.getOrNull(2)?.toString().orEmpty()
            val mentionContent = match.groupValues.getOrNull(3)?.toString()

            val builder = SpannableStringBuilder()

            // 添加描述文本（如果有）
            if (mentionStart > 0) {
                builder.append(buildTopicAndLinkSpan(content.substring(0, mentionStart)))
            }

            // 添加图标（Span）
            val iconSpanIndex = builder.length
            builder.append(" ") // 添加一个占位空格
            (ContextCompat.getDrawable(context, R.drawable.ic_works_mentioned)?.apply {
                // Bounds are set from the intrinsic size because an ImageSpan drawable with empty
                // bounds draws nothing.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            })?.let { drawable ->
                val icon = CenteredImageSpan(drawable)
                builder.setSpan(icon, iconSpanIndex, iconSpanIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // 在图标和 @ 之间添加一个空格
            builder.append(" ")

            // 添加 @内容 并设置点击事件
            val mentionSpanHandle = MentionClickableSpan(userId)
            val mentionText = "${mentionContent.orEmpty()}"
            val mentionSpanStart = builder.length
            builder.append(mentionText)
            builder.setSpan(mentionSpanHandle, mentionSpanStart, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // 添加剩余文本
            if (mentionEnd + 1 < content.length) {
                // mentionEnd is the index of the closing bracket, so the remainder starts just
                // after it.
                builder.append(buildTopicAndLinkSpan(content.substring(mentionEnd + 1)))
            }

            return builder
        }

        return buildTopicAndLinkSpan(content)
    }

    private fun buildTopicAndLinkSpan(content: String): CharSequence {
        val builder = SpannableStringBuilder()
        var start = 0
        while (start < content.length) {
            val next = findNextTopicOrLink(content, start)
            if (next == Int.MAX_VALUE) {
                builder.append(content.substring(start))
                break
            }

            val isTopic = content[next] == '#'
            val endRegex = if (isTopic) topicRegex else urlRegex
            val end = endRegex.find(content, next)
            if (end == null) {
                builder.append(content.substring(start, next + 1))
                start = next + 1
                continue
            }

            // find can match past next, for example '#a\n#b#' matches '#b#' at 3; the text skipped
            // in between is copied as plain text.
            if (end.range.first > start) {
                builder.append(content.substring(start, end.range.first))
            }

            val rawContent = end.value
            if (isTopic) {
                addTopicSpan(builder, rawContent)
            } else {
                builder.append(rawContent)
            }
            // Resuming after the match keeps a closing # from being reused as an opening one:
            // '#a#b#' gives topic '#a#' and then plain 'b#'.
            start = end.range.last + 1
        }
        return builder
    }

    private fun addTopicSpan(builder: SpannableStringBuilder, text: String) {
        // Surrounding # marks and spaces are removed before comparing, so '# pop #' matches a
        // topic whose text is 'pop'; the first topic with equal text wins.
        val normalized = text.removePrefix("#").removeSuffix("#").trim()
        val topic = topics.firstOrNull { it.text == normalized }
        if (topic == null) {
            builder.append(text)
            return
        }
        val spanStart = builder.length
        builder.append(text)
        builder.setSpan(
            TopicClickableSpan(topic),
            spanStart,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Int.MAX_VALUE means nothing was found, and callers compare against it. Only the https scheme
     * is detected.
     */
    private fun findNextTopicOrLink(content: String, fromIndex: Int): Int {
        if (fromIndex >= content.length) return Int.MAX_VALUE
        val nextTopic = content.indexOf('#', fromIndex).takeIf { it != -1 }

        val nextLink = content.indexOf("https://", fromIndex).takeIf { it != -1 }

        return listOfNotNull(nextTopic, nextLink).minOrNull() ?: Int.MAX_VALUE
    }

    private fun updateMovementMethod() {
        val spanned = text as? Spanned
        val hasClickableSpans = spanned?.getSpans(0, spanned.length, ClickableSpan::class.java)?.isNotEmpty() == true
        // LinkMovementMethod is what routes taps to ClickableSpan.onClick. It is set only when
        // such spans exist and is cleared otherwise.
        movementMethod = if (hasClickableSpans) LinkMovementMethod.getInstance() else null
    }

    /**
     * Draws its label and a rotated icon in place of the characters it covers. getSize reports
     * label width plus gap plus iconSize so that layout reserves that much space.
     */
    private class InlineActionSpan(
        private val label: String,
        private val icon: Drawable,
        private val iconSize: Int,
        private val iconGap: Int,
        private val textColor: Int
    ) : ReplacementSpan() {
        private val iconRotation = 270f

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // fm is left untouched, so the line height comes from the surrounding text.
            return paint.measureText(label).roundToInt() + iconGap + iconSize
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val oldColor = paint.color
            paint.color = textColor
            canvas.drawText(label, x, y.toFloat(), paint)
            val labelWidth = paint.measureText(label)
            val iconLeft = x + labelWidth + iconGap
            val labelMetrics = paint.fontMetrics
            // ascent is negative, so this moves the baseline up to the middle of the glyph box; y
            // 100, ascent -28 and descent 8 give 90.
            val labelCenterY = y + (labelMetrics.ascent + labelMetrics.descent) / 2f
            val iconTop = labelCenterY - iconSize / 2f
            canvas.save()
            canvas.translate(iconLeft, iconTop)
            // Pivoting on the centre of the iconSize square turns the icon in place after the
            // translate.
            canvas.rotate(iconRotation, iconSize / 2f, iconSize / 2f)
            icon.draw(canvas)
            canvas.restore()
            // The paint is shared with the text that follows, so its colour is put back.
            paint.color = oldColor
        }
    }

    /**
     * Centres the drawable between the line's top and bottom instead of aligning it to the
     * baseline; top 0, bottom 40 and height 24 give an offset of 8.
     */
    private class CenteredImageSpan(drawable: android.graphics.drawable.Drawable) :
        ImageSpan(drawable) {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = drawable
            val lineTop = top
            val lineBottom = bottom
            val drawableHeight = drawable.bounds.height()
            val transY = (lineTop + lineBottom - drawableHeight) / 2f

            canvas.save()
            canvas.translate(x, transY)
            drawable.draw(canvas)
            canvas.restore()
        }
    }

    private inner class TopicClickableSpan(
        private val topic: TopicModel
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            actionListener?.invoke(topic.text)
            // Navigation happens only outside teenager mode (isLoggedIn() returns the teenager
            // flag), but actionListener is always notified first.
            if (UserSessionManager.getInstance().isLoggedIn() ) {
                return
            }

            // With no id there is nothing to open, but actionListener has already been notified.
            if (topic.id.isBlank()) {
                return
            }
            // Types 2, 4, 5 and 6 open their own detail screens; any other type opens the topic
            // detail screen.
            when (topic.type) {
                2 -> CompetitionNewActivity.start(context, topic.id)
                4 -> HotNewsDetailActivity.start(context, topic.id)
                5 -> HotJokeDetailActivity.start(context, topic.id)
                6 -> PresentsDetailActivity.start(context, topic.id)
                else -> TopicDetailActivity.startTopicDetail(context, topic.id)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.common_white)
            ds.isUnderlineText = false
        }
    }

    private inner class MentionClickableSpan(
        private val userId: String
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The listener receives this fixed label, not the user id.
            actionListener?.invoke("查看@用户")
            if (userId.isBlank()) {
                return
            }
            // These extras go to CommonFragmentActivity together with ProfileFragment's class
            // name.
            val bundle = Bundle().apply {
                putString("key_user_id", userId)
                putBoolean("key_is_translucent_img", true)
            }
            CommonFragmentActivity.start(this@WorkDetailDescriptionView.context, ProfileFragment::class.java.name, bundle)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(context, R.color.common_white)
            ds.isUnderlineText = false
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val EXPAND_LABEL = "展开"

        // @[用户ID:显示内容]
        private val mentionRegex = Regex("(@\\[([^:\\]]+):([^\\]]*)])")
        /**
         * A topic is # followed by one or more characters that are neither # nor a newline, then a
         * closing #. A URL runs up to the first whitespace.
         */
        private val topicRegex = Regex("#[^#\\n]+#")
        private val urlRegex = Regex("https://\\S+")
    }
}
