/*
 * Builds one styled row per lyric inside a LinearLayout and keeps one row highlighted as playback
 * moves. setItems rebuilds the rows through the createLine factory and styles each one as
 * inactive. highlightLine then restyles the old row and the new one. applyStyle is the single
 * place that sets size, color, icon and background, and it records the last target for each text
 * view so that repeated calls skip the work. cancelAnimations runs before rows are dropped so that
 * no animator keeps writing to removed views.
 */
package com.galnelio.createmusic.common.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.LyricTimeline

/**
 * createLine supplies the views for one lyric. The renderer only sets their text, typeface and
 * styling, and adds root to container.
 */
class LyricRenderer(
    private val container: LinearLayout,
    val style: Style,
    private val createLine: (LyricScrollModel) -> Line
) {
    data class Line(
        val root: ViewGroup,
        val textView: AppCompatTextView,
        val playIcon: AppCompatImageView?
    )

    /**
     * activeColor and inactiveColor are read as color resource ids. A zero duration, or a view
     * that is not yet laid out, makes the change apply at once.
     */
    data class Style(
        val activeColor: Int,
        val inactiveColor: Int,
        @DimenRes val activeTextSize: Int = R.dimen.main_text_size,
        @DimenRes val inactiveTextSize: Int = R.dimen.edit_text_size,
        @DimenRes val sectionTextSize: Int = inactiveTextSize,
        val colorAnimationDurationMs: Long,
        val textSizeAnimationDurationMs: Long = 0L,
        val matchLineHeight: Boolean = false,
        val lyricTypeface: Typeface? = null,
        val sectionTypeface: Typeface? = null,
        @DrawableRes val selectionBackground: Int = 0
    )

    private data class TextStyleTarget(
        @DimenRes val textSize: Int,
        @ColorRes val color: Int
    )

    var timeline = LyricTimeline(emptyList())
    private val lines = mutableListOf<Line>()
    /**
     * Holds the last size and color applied to each text view. It is cleared by cancelAnimations,
     * so the next applyStyle always applies.
     */
    private val textStyles = mutableMapOf<AppCompatTextView, TextStyleTarget>()
    private val colorAnimators = mutableMapOf<AppCompatTextView, ValueAnimator>()
    private val sizeAnimators = mutableMapOf<AppCompatTextView, ValueAnimator>()
    /**
     * -1 means no row is highlighted. Passing -1 to applyStyle does nothing because getLine
     * returns null.
     */
    var currentIndex = -1

    fun setItems(items: List<LyricScrollModel>) {
        // Animators and cached targets are cleared first, since they reference views that are
        // about to be removed.
        cancelAnimations()
        lines.clear()
        container.removeAllViews()
        timeline = LyricTimeline(items)
        currentIndex = -1
        timeline.lyrics.forEachIndexed { index, item ->
            val line = createLine(item)
            line.textView.text = item.text
            val customTypeface = if (LyricScrollModel.isSection(item.text)) {
                style.sectionTypeface ?: style.lyricTypeface
            } else {
                style.lyricTypeface
            }
            customTypeface?.let { line.textView.typeface = it }
            // The row must be in lines before applyStyle runs, because applyStyle finds it by
            // index. Size is set without animation here, so new rows appear at their final size.
            lines += line
            applyStyle(index, active = false, iconVisible = false, animateTextSize = false)
            container.addView(line.root)
        }
    }

    fun highlightLine(index: Int, showIconOnCurrentLine: Boolean = false, match: Boolean = true) {
        val target = timeline.lyrics.getOrNull(index) ?: return
        // An index outside the list, or a lyric that is not playable, leaves the current highlight
        // unchanged.
        if (!LyricScrollModel.isPlayableLyric(target.text)) return
        if (currentIndex != index) {
            // Example: moving from 2 to 5 restyles row 2 as inactive, then row 5 as active. With
            // match false, the active row keeps the inactive text size but takes the active color.
            applyStyle(currentIndex, active = false, iconVisible = false, match = match)
            currentIndex = index
        }
        // This runs even when the index is unchanged, so a new showIconOnCurrentLine value still
        // updates the icon and background.
        applyStyle(currentIndex, active = true, iconVisible = showIconOnCurrentLine, match = match)
    }

    fun getLine(index: Int): Line? = lines.getOrNull(index)

    fun cancelAnimations() {
        colorAnimators.values.forEach { it.cancel() }
        colorAnimators.clear()
        sizeAnimators.values.forEach { it.cancel() }
        sizeAnimators.clear()
        // currentIndex is kept, so a later highlightLine on the same index restyles that row from
        // scratch.
        textStyles.clear()
        lines.forEach { it.root.animate().cancel() }
    }

    private fun applyStyle(
        index: Int,
        active: Boolean,
        iconVisible: Boolean,
        match: Boolean = true,
        animateTextSize: Boolean = true
    ) {
        val line = getLine(index) ?: return
        // The background is touched only when a selection drawable is set, and it follows icon
        // visibility rather than the active state.
        if (style.selectionBackground != 0) {
            line.root.setBackgroundResource(if (iconVisible) style.selectionBackground else 0)
        }
        line.playIcon?.visibility = if (iconVisible) View.VISIBLE else View.GONE

        val isSection = LyricScrollModel.isSection(timeline.lyrics[index].text)
        // Section rows always use sectionTextSize, whether they are active or not.
        @DimenRes val textSize = if (isSection) {
            style.sectionTextSize
        } else if (active && match) {
            style.activeTextSize
        } else {
            style.inactiveTextSize
        }
        @ColorRes val colorRes = if (active) style.activeColor else style.inactiveColor
        val target = TextStyleTarget(textSize, colorRes)
        val textView = line.textView
        // The icon and background are already applied above, so an unchanged target only skips the
        // size and color work.
        if (textStyles[textView] == target) return
        textStyles[target.let { textView }] = target
        colorAnimators.remove(textView)?.cancel()
        sizeAnimators.remove(textView)?.cancel()

        val textSizePx = textView.resources.getDimension(textSize)
        val colorValue = ContextCompat.getColor(textView.context, colorRes)
        // A view that is not laid out has no size to animate from, so it is set directly.
        val animate = animateTextSize && textView.isLaidOut
        if (animate && style.textSizeAnimationDurationMs > 0L) {
            ValueAnimator.ofFloat(textView.textSize, textSizePx).apply {
                duration = style.textSizeAnimationDurationMs
                interpolator = LyricRenderer.interpolator
                addUpdateListener(OrbAnimatorUpdateListener(textView, 2, this@LyricRenderer))
                start()
                sizeAnimators[textView] = this
            }
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
            if (style.matchLineHeight) {
                TextViewCompat.setLineHeight(textView, textSizePx.toInt())
            }
        }

        // Color animates only under the same conditions as size, plus a positive duration.
        // Otherwise it is set immediately.
        if (!animate || style.colorAnimationDurationMs <= 0L) {
            textView.setTextColor(colorValue)
            return
        }
        ValueAnimator.ofObject(ArgbEvaluator(), textView.currentTextColor, colorValue).apply {
            duration = style.colorAnimationDurationMs
            interpolator = LyricRenderer.interpolator
            addUpdateListener(MultiTargetAnimatorListener(textView, 0))
            start()
            colorAnimators[textView] = this
        }
    }

    companion object {
        private val interpolator = PathInterpolator(0.2f, 0f, 0f, 1f)
    }
}
