/*
 * Recomputes a colour's alpha channel while keeping its red, green and blue.
 */
package com.galnelio.createmusic.utils

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * Alpha 255 times factor 0.5 is 127.5, which roundToInt makes 128; the colour channels pass
 * through unchanged.
 */
object PaletteUtil {
    /** [color] with its alpha scaled by [factor] (0..1). */
    @JvmStatic
    fun adjustAlpha(factor: Float, color: Int): Int =
        Color.argb((Color.alpha(color) * factor).roundToInt(), Color.red(color), Color.green(color), Color.blue(color))
}
