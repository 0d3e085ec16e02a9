/*
 * Shows a scrolling column of lyric TextViews that follows the playback time. In list mode it
 * enlarges the current line and scrolls it near the top; in video mode it shows only the current
 * line. setVideoMode sets the mode and setLyric builds one TextView per lyric. setCurTime, called
 * with the playback position, picks the matching line and restyles it together with the line that
 * matched before. currentIndex and lastIndex carry that state between calls, and setLyric resets
 * both.
 */
package com.galnelio.createmusic.common.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.utils.ext.dpToPx

class LyricScrollView(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    private val container = LinearLayout(context)
    private var lyrics: List<LyricScrollModel>? = null
    /**
     * Index of the highlighted line. When it changes, the color, size and scroll updates run.
     */
    private var currentIndex = -1
    /**
     * Last child index whose time range matched. It is used to restore or hide that line when
     * another line matches.
     */
    private var lastIndex = -1
    /**
     * Applied through TextView.setTextSize(float), so the value is in scaled pixels.
     */
    val textSize = 16f
    private var videoMode = false

    companion object {
        const val DEFAULT_POSITION = 0
    }

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.attrsGroupL)
        attr.recycle()

        container.apply {
            orientation = LinearLayout.VERTICAL
        }
        // This is the scroll view's only direct child, and every lyric line goes into container.
        addView(container)

    }

    @SuppressLint("ResourceType")
    fun setCurTime(time: Long) {
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            // Missing lyric data gives 0. A negative start time excludes the line from matching.
            val startTime = lyrics?.getOrNull(i)?.startTime ?: 0L
            if (startTime < 0L) {
                continue
            }
            val endTime = lyrics?.getOrNull(i)?.endTime ?: 0L
            // The last line has no following line, so it matches once time passes a nonzero start.
            // Other lines match when startTime <= time < endTime; for example, start 1000 and end
            // 3000 match time 2000 but not 3000.
            if ((i == container.childCount - 1 && time > startTime && startTime != 0L) || (i < container.childCount - 1 && time >= startTime && time < endTime)) {
                // 播放当前内容
                if (currentIndex != i) {
                    currentIndex = i
                    if (videoMode) {
                        // Video mode shows one line at a time, so the previous match is hidden
                        // before the new one is shown.
                        lastIndex.takeIf { it != -1 && it < container.childCount }?.let { last ->
                            container.getChildAt(last).apply {
                                this.visibility = View.GONE
                            }
                        }
                        child.visibility = View.VISIBLE
                    }
                    (child as TextView).run {
                        setTextColor(ContextCompat.getColor(context, R.color.black))
                        if (videoMode) {
                            setTextSize(this@LyricScrollView.textSize)
                        } else {
                            ValueAnimator.ofFloat(1f, 1.3f).setDuration(300).apply {
                                interpolator = LinearInterpolator()
                                start()
                                addUpdateListener(
                                    TextSizeAnimatorUpdateListener(
                                        child,
                                        this@LyricScrollView,
                                        1
                                    )
                                )
                            }
                        }
                    }
                    if (!videoMode) {
                        //距离顶部的距离
                        val totalHeight = child.height + (child.layoutParams as LinearLayout.LayoutParams).topMargin
                        // Every row is taken to be as tall as this one plus its top margin. For
                        // example, a 40 px row with a 15 px margin at index 4 scrolls to 165,
                        // which leaves one row above the current line.
                        val top = totalHeight * (currentIndex - 1)
                        ValueAnimator.ofInt(scrollY, top).setDuration(300).apply {
                            interpolator = LinearInterpolator()
                            start()
                            addUpdateListener(
                                MultiTargetAnimatorListener(
                                    this@LyricScrollView,
                                    1
                                )
                            )
                        }
                    }
                }
                // In list mode only, the line that matched before returns to the normal color and
                // shrinks from 1.3 back to 1.
                if (lastIndex != i && lastIndex != -1 && !videoMode && container.getChildAt(lastIndex) is TextView) {
                    container.getChildAt(lastIndex).run {
                        (this as TextView).setTextColor(ContextCompat.getColor(context, R.color.color_text_first))
                        ValueAnimator.ofFloat(1.3f, 1f).setDuration(300).apply {
                            interpolator = LinearInterpolator()
                            start()
                            addUpdateListener(
                                TextSizeAnimatorUpdateListener(
                                    this@run as TextView,
                                    this@LyricScrollView,
                                    0
                                )
                            )
                        }
                    }
                }

                // This is set on every match, so a later call that matches the same line changes
                // nothing.
                lastIndex = i
            }
        }
    }

    fun setLyric(lyricScrollModelList: List<LyricScrollModel>) {
        container.removeAllViews()
        // The stored list indexes line up with container children, and setCurTime relies on that.
        lyrics = lyricScrollModelList
        currentIndex = -1
        lastIndex = -1

        for (lyric in lyricScrollModelList) {
            val textView = TextView(context).apply {
                text = lyric.text
                textSize = this@LyricScrollView.textSize
                setTextColor(ContextCompat.getColor(context, R.color.color_text_first))
                // The mode is read while views are built, so setVideoMode must come before
                // setLyric for a new mode to take effect.
                val layoutParams = if (videoMode) {
                    gravity = Gravity.CENTER
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                } else {
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                layoutParams.topMargin = 15f.dpToPx()
                this.layoutParams = layoutParams
                if (videoMode) {
                    // In video mode, lines start hidden until setCurTime shows the current one.
                    visibility = GONE
                } else {
                    this.visibility = VISIBLE
                }
            }
            container.addView(textView)
        }
    }

    /**
     * This changes only the container gravity. Existing lines keep the layout and visibility they
     * were built with.
     */
    fun setVideoMode(isVideo: Boolean) {
        videoMode = isVideo
        if (isVideo) {
            container.gravity = Gravity.CENTER_HORIZONTAL
        } else {
            container.gravity = Gravity.NO_GRAVITY
        }
    }

}
