/*
 * Pads a view on one edge by the system-bar inset plus a fixed base, then passes the insets on
 * unchanged. Only kind 0 picks the bottom edge; any other value pads the top.
 */
package com.galnelio.createmusic.market.view

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a view clear of the system bars: kind 0 pads the bottom by the navigation bar over
 * [basePadding], kind 1 pads the top by the status bar over [basePadding].
 */
class PaddingInsetsListener(private val basePadding: Int, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            // The other sides keep their current padding, and the edge is set rather than added
            // to, so repeated insets passes do not grow it.
            0 -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, basePadding + bars.bottom)
            else -> v.setPadding(v.paddingLeft, basePadding + bars.top, v.paddingRight, v.paddingBottom)
        }
        return insets
    }
}
