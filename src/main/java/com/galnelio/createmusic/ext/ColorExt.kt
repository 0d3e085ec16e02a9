/*
 * Turns a colour string such as "#FF0000" into a colour int. It falls back to the given colour
 * resource when the string is blank or Color.parseColor rejects it, and the overload treats a null
 * string as blank.
 */
package com.galnelio.createmusic.ext

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun String.parseColorOrDefault(@ColorRes defaultColorRes: Int, context: Context): Int {
    if (this.isBlank()) {
        return ContextCompat.getColor(context, defaultColorRes)
    }
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        ContextCompat.getColor(context, defaultColorRes)
    }
}

/** The hex colour when it parses, else the colour resource. */
fun parseColorOrDefault(@ColorRes defaultColorRes: Int, overrideHex: String?, context: Context): Int =
    (overrideHex ?: "").parseColorOrDefault(defaultColorRes, context)
