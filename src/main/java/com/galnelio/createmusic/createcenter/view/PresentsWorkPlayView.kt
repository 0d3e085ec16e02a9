/*
 * Circular play/pause button: an oval GradientDrawable fills the background and an ImageView fills
 * the view with the icon. setCircleColor recolours the disc and setPlaying swaps the icon.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.galnelio.createmusic.R

/**
 * Round play button of a "送TA一首歌" work row: a disc in the presents' theme colour with a play or
 * pause icon.
 */
class PresentsWorkPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Kept as a field so setCircleColor can recolour the same drawable that serves as the
     * background.
     */
    private val circle = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(DEFAULT_COLOR)
    }

    private val icon = ImageView(context).apply {
        setImageResource(R.drawable.icon_refer_audio_play)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    init {
        background = circle
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
    }

    /** Theme colour as a hex string; null, blank or unreadable keeps the default colour. */
    fun setCircleColor(color: String?) {
        val parsed = if (color.isNullOrBlank()) null else runCatching { Color.parseColor(color) }.getOrNull()
        // A missing or bad value goes back to the default colour, even when a custom colour was
        // set before.
        circle.setColor(parsed ?: DEFAULT_COLOR)
    }

    fun setPlaying(playing: Boolean) {
        // Two drawables are swapped, so the icon always matches the last state passed in.
        icon.setImageResource(if (playing) R.drawable.icon_create_audio_pause else R.drawable.icon_refer_audio_play)
    }

    companion object {
        private val DEFAULT_COLOR = Color.parseColor("#AF6CFF")
    }
}
