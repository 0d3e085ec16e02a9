/*
 * Converts dp and sp to pixels using the app's display metrics; every Int and Float helper ends in
 * dpToPx(Float).
 */
package com.galnelio.createmusic.utils.ext

import com.galnelio.createmusic.CTMApplication

/**
 * 通用的dp转px,依赖于应用环境
 */
fun dpToPx(dp: Float): Int {
    val context = CTMApplication.instance
    val density = context.resources.displayMetrics.density
    // Adding 0.5 and then truncating rounds to the nearest pixel: 10 dp at density 2.75 gives 28.
    return (dp * density + 0.5f).toInt()
}

/**
 * 通用的sp转px,依赖于应用环境
 */
fun spToPx(sp: Float): Float {
    val context = CTMApplication.instance
    val scaledDensity = context.resources.displayMetrics.scaledDensity
    return sp * scaledDensity + 0.5f
}

val Float.dp: Int get() = dpToPx(this)

fun Int.dp(): Int = dpToPx(toFloat())

fun dpToPx(dp: Int): Int = dpToPx(dp.toFloat())

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this.toFloat())

@JvmName("floatDpToPx")
fun Float.dpToPx(): Int = dpToPx(this)
