package com.galnelio.createmusic.market.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ReplacementSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galnelio.createmusic.databinding.HolderPublishWorkBinding
import com.galnelio.createmusic.market.model.PublishHomeListItem
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.utils.ext.loadImageWithOptions
import com.galnelio.createmusic.work.activity.WorkDetailActivity

import kotlin.math.roundToInt

class PublishWorkAdapter : BaseMultiItemAdapter<PublishHomeListItem>() {

    // Ids of works whose description is currently expanded
    val expandedIds = mutableSetOf<String>()

    /**
     * Inflates the card layout without attaching it to the parent, since the RecyclerView attaches
     * holders itself.
     */
    class WorkVH private constructor(
        val binding: HolderPublishWorkBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        constructor(group: ViewGroup) : this(
            HolderPublishWorkBinding.inflate(LayoutInflater.from(group.context), group, false),
        )
    }

    init {
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItem<PublishHomeListItem, WorkVH>() {
            override fun onBind(holder: WorkVH, position: Int, item: PublishHomeListItem?) {
                // Non-Work items return early and leave the holder's views untouched.
                val data = (item as? PublishHomeListItem.Work)?.data ?: return
                val binding = holder.binding
                val work = data.work
                val author = work.user
                val expanded = expandedIds.contains(data.id)
                // The item's own description wins when it is non-blank; otherwise the work's
                // description is used, or an empty string when that is null.
                val fullDescription = data.desciption.takeIf { it.isNotBlank() } ?: work.description.orEmpty()
                binding.ivCover.loadImageWithOptions(work.cover)
                val coverUrl = work.cover
                val rootContext = binding.root.context
                val fallbackColor = ContextCompat.getColor(rootContext, com.galnelio.createmusic.R.color.xxf1)
                // The tag marks which cover the background currently belongs to
                binding.coverBackground.tag = coverUrl
                // The fallback gradient is painted at once, so a recycled holder drops the
                // previous cover's colors while the new bitmap loads. With three evenly spaced
                // stops, light fades to dark over the first half of the diagonal and the second
                // half stays dark.
                val fallbackColors = PublishWorkBackgroundColorPicker.fallbackGradient(fallbackColor)
                binding.coverBackground.background = GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(fallbackColors.lightColor, fallbackColors.darkColor, fallbackColors.darkColor),
                )
                if (!coverUrl.isNullOrBlank()) {
                    // A 48 by 48 bitmap is enough for color extraction and keeps the decode small.
                    Glide.with(binding.coverBackground)
                        .asBitmap()
                        .load(coverUrl)
                        .override(48, 48)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The holder was rebound to another cover meanwhile
                                if (binding.coverBackground.tag != coverUrl) return
                                val colors = PublishWorkBackgroundColorPicker.extractGradient(resource, fallbackColor)
                                binding.coverBackground.background = GradientDrawable(
                                    GradientDrawable.Orientation.TL_BR,
                                    intArrayOf(colors.lightColor, colors.darkColor, colors.darkColor),
                                )
                            }

                            // The target holds no reference to the bitmap, so there is nothing to
                            // release.
                            override fun onLoadCleared(placeholder: Drawable?) = Unit
                        })
                }
                binding.tvTitle.text = work.title.orEmpty()
                binding.tvCompany.setTextOrHide(
                    work.publishCompany?.let { rootContext.getString(com.galnelio.createmusic.R.string.market_publish_company, it) },
                )
                // Blank ids are filtered before formatting, so the line hides instead of showing
                // the template with an empty value.
                binding.tvCopyrightId.setTextOrHide(
                    work.copyrightId?.takeIf { it.isNotBlank() }
                        ?.let { rootContext.getString(com.galnelio.createmusic.R.string.market_publish_copyright_id, it) },
                )

                // Icons are rebuilt on every bind; without clearing, icons from earlier items
                // bound to this holder would pile up.
                binding.platformContainer.removeAllViews()
                binding.platformContainer.isVisible = data.platforms.isNotEmpty()
                data.platforms.forEachIndexed { index, platform ->
                    val indicator = AppCompatImageView(binding.root.context).apply {
                        layoutParams = LinearLayout.LayoutParams(14.dpToPx(), 14.dpToPx()).apply {
                            // Only icons after the first get a start margin, so three icons take
                            // 14*3 + 8*2 = 58dp.
                            if (index > 0) {
                                marginStart = 8.dpToPx()
                            }
                        }
                        // Purchased platforms are fully opaque; the others are dimmed to 20%.
                        alpha = if (platform.hasPurchased) 1f else 0.2f
                        contentDescription = platform.title
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        loadImageWithOptions(platform.icon)
                    }
                    binding.platformContainer.addView(indicator)
                }

                val userName = author?.nickName.orEmpty()
                // The avatar shows whenever an author exists, even when the nickname is blank and
                // the name line is hidden.
                binding.viewAvatar.isVisible = author != null
                binding.tvUserName.isVisible = userName.isNotBlank()
                binding.tvUserName.text = userName
                author?.let {
                    binding.viewAvatar.setAvatar(it.headPhoto.orEmpty())
                    binding.viewAvatar.setFrame(null)
                }

                // The posted callback below compares against this tag to detect that the holder
                // was rebound meanwhile.
                binding.tvDescription.tag = data.id
                // appendToggleLabel installs LinkMovementMethod; resetting it here keeps a plain
                // description from handling link touches on a recycled view.
                binding.tvDescription.movementMethod = null
                // Stops a tap on the toggle label from painting a highlight behind it.
                binding.tvDescription.highlightColor = Color.TRANSPARENT
                if (fullDescription.isNullOrBlank()) {
                    binding.tvDescription.isVisible = false
                } else {
                    binding.tvDescription.isVisible = true
                    binding.tvDescription.text = fullDescription
                    // Expanded descriptions get unlimited lines; collapsed ones are limited to
                    // two.
                    binding.tvDescription.maxLines = if (expanded) Int.MAX_VALUE else 2
                    // Line counts and the text layout are only valid after the view has laid out
                    // the new text, so measuring waits for a later pass of the message queue.
                    binding.tvDescription.post {
                        if (binding.tvDescription.tag != data.id) return@post
                        // A hidden or detached view is skipped, because its width and layout
                        // cannot be trusted for measuring.
                        if (!binding.tvDescription.isShown) return@post
                        val currentText = binding.tvDescription.text
                        // Expanded text is kept whole and only gets the collapse label appended.
                        if (expanded) {
                            binding.tvDescription.text = appendToggleLabel(
                                remaining = fullDescription,
                                toggleLabel = binding.root.context.getString(com.galnelio.createmusic.R.string.tvCollapse),
                                textView = binding.tvDescription,
                                workId = data.id,
                            )
                            return@post
                        }
                        // More than two laid-out lines means the description overflows the
                        // collapsed limit and needs the expand label.
                        if (binding.tvDescription.lineCount > 2) {
                            binding.tvDescription.text = truncateDescription(
                                fullText = fullDescription,
                                toggleLabel = binding.root.context.getString(com.galnelio.createmusic.R.string.tvExpand),
                                textView = binding.tvDescription,
                                workId = data.id,
                            )
                        } else if (currentText !== fullDescription) {
                            // Short text is reassigned only when the shown text is not this exact
                            // String instance, compared by reference.
                            binding.tvDescription.text = fullDescription
                        }
                    }
                }

                // The container hides for a null or blank mark, while tvMark still receives the
                // value.
                binding.markContainer.isVisible = !data.mark.isNullOrBlank()
                binding.tvMark.text = data.mark

                binding.cardView.setOnClickListener {
                    // The work-detail route opens WorkDetailActivity with this work id
                    WorkDetailActivity.start(binding.root.context, data.id, null)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): WorkVH = WorkVH(parent)
        })
        // Every position maps to type 0, the only registered type, so item classes are told apart
        // inside onBind.
        onItemViewType { _, _ -> 0 }
    }

    /**
     * Returns false for an empty list or a list holding only non-Work items.
     */
    fun hasWork(): Boolean = items.any { it is PublishHomeListItem.Work }

    /**
     * Cuts the text after the part of the second laid-out line that still fits beside the toggle
     * label. For example, with 300px available and a 40px label, the second line must fit in
     * 260px. If that line starts at index 30 and breakText fits 25 characters there, the first 55
     * characters are kept, trailing spaces are trimmed, and then the label is appended.
     */
    private fun truncateDescription(fullText: String, toggleLabel: String, textView: TextView, workId: String): CharSequence {
        val availableWidth = textView.width - textView.paddingStart - textView.paddingEnd
        val layout = textView.layout
        // Before the view has a width or a layout there is nothing to measure, so the whole text
        // gets the label.
        if (availableWidth <= 0 || layout == null) return appendToggleLabel(fullText, toggleLabel, textView, workId)

        // The leading space is measured because appendToggleLabel inserts one before the label.
        val toggleWidth = textView.paint.measureText(" $toggleLabel")
        // Keep the first two lines, leaving room at the end of the second one for the toggle label
        val secondLineStart = layout.getLineStart(1).coerceAtMost(fullText.length)
        val secondLineEnd = layout.getLineEnd(1).coerceAtMost(fullText.length)
        // Measuring forward returns how many characters from the line start fit in the width; the
        // width is floored at zero when the label is wider than the line.
        val fitCount = textView.paint.breakText(
            fullText,
            secondLineStart,
            secondLineEnd,
            true,
            (availableWidth - toggleWidth).coerceAtLeast(0f),
            null,
        )
        // Trailing spaces are dropped so only the single inserted space precedes the label.
        val truncated = fullText.substring(0, secondLineStart + fitCount).trimEnd()
        return appendToggleLabel(truncated, toggleLabel, textView, workId)
    }

    /**
     * Builds remaining, a space and the label, with the click span covering exactly the label. For
     * example, "abc" plus " More" has length 8, so the span runs from 4 to 8.
     */
    private fun appendToggleLabel(
        remaining: String,
        toggleLabel: String,
        textView: TextView,
        workId: String,
    ): CharSequence {
        // Needed for the clickable toggle label to receive clicks
        textView.movementMethod = LinkMovementMethod.getInstance()
        return SpannableStringBuilder(remaining).apply {
            append(" ")
            append(toggleLabel)
            setSpan(
                ExpandableTextSpan(textView, this@PublishWorkAdapter, workId),
                length - toggleLabel.length,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    /**
     * Blank or null text hides the view, and the text is still replaced so stale content never
     * lingers.
     */
    private fun TextView.setTextOrHide(text: String?) {
        isVisible = !text.isNullOrBlank()
        this.text = text.orEmpty()
    }

    companion object

    // Draws a label followed by an icon, rotated around its own center, vertically centered on the text
    class InlineActionSpan(
        private val label: String,
        private val icon: Drawable,
        private val iconSize: Int,
        private val spacing: Int,
        private val rotation: Float,
        private val color: Int,
    ) : ReplacementSpan() {
        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint,
        ) {
            // The paint is shared with the surrounding text, so its color is saved here and
            // restored after drawing.
            val originalColor = paint.color
            paint.color = color
            val baseline = y.toFloat()
            canvas.drawText(label, x, baseline, paint)
            // The icon starts after the label's measured width plus the spacing, matching the
            // width reported by getSize.
            val iconLeft = paint.measureText(label) + x + spacing
            val fontMetrics = paint.fontMetrics
            // Ascent is negative, so this lands midway between the glyph tops and bottoms. With
            // baseline 100, ascent -30 and descent 8, the center is 89, and a 24px icon is drawn
            // from top 77.
            val textCenterY = (fontMetrics.ascent + fontMetrics.descent) / 2f + baseline
            canvas.save()
            canvas.translate(iconLeft, textCenterY - iconSize / 2f)
            // The pivot is the icon's center in the translated coordinates, so the icon turns in
            // place without shifting.
            canvas.rotate(rotation, iconSize / 2f, iconSize / 2f)
            icon.draw(canvas)
            canvas.restore()
            paint.color = originalColor
        }

        /**
         * The reported width is the label plus spacing plus icon, and fm is left untouched, so the
         * line height follows the text alone.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            paint.measureText(label).roundToInt() + spacing + iconSize
    }
}
