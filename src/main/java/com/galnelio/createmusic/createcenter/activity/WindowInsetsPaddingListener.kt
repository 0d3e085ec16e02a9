/*
 * Applies system insets as view padding, always adding them to the base paddings given at
 * construction rather than to the view's current padding, so repeated inset dispatches do not
 * stack. The variant picks which sides change: variant 1 only pads the bottom by the navigation
 * bar, while the others also pad the top by the status bar and let the keyboard replace the
 * navigation bar at the bottom.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * 根据系统栏（部分情况下还有软键盘）调整内边距
 */
class WindowInsetsPaddingListener(
    val paddingLeft: Int,
    val paddingTop: Int,
    val paddingRight: Int,
    val paddingBottom: Int,
    val variant: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (variant) {
            0 -> {
                val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val keyboardShowed = insets.isVisible(WindowInsetsCompat.Type.ime())
                // When the keyboard is visible its height replaces the navigation-bar inset; with
                // paddingBottom 16, a navigation bar of 48 and a keyboard of 900, the bottom
                // padding is 916 while typing and 64 otherwise.
                val bottom = if (keyboardShowed) imeInsets.bottom else navInsets.bottom
                v.setPadding(
                    paddingLeft,
                    paddingTop + statusInsets.top,
                    paddingRight,
                    paddingBottom + bottom
                )
            }

            1 -> {
                // Left, top and right keep their base values, so this view stays under the status
                // bar.
                val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + bottomInsets.bottom)
            }

            else -> {
                val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                val navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val keyboardShowed = insets.isVisible(WindowInsetsCompat.Type.ime())
                val bottom = if (keyboardShowed) imeInsets.bottom else navInsets.bottom
                v.setPadding(
                    paddingLeft,
                    paddingTop + statusInsets.top,
                    paddingRight,
                    paddingBottom + bottom
                )
            }
        }
        // The insets are returned unconsumed, so child views still get them.
        return insets
    }
}
