/*
 * A single-use layout listener that starts the promotion reveal. On the first layout change it
 * unregisters itself. If the side view is shown, it scrolls the root to the bottom and queues
 * RevealPromotionPreDrawRunnable for the next pre-draw, so the callback gets layoutPromote after
 * the scroll is applied.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener

internal class RevealPromotionLayoutListener(
    private val view: AiMusicDetailSideActionsView, private val callback: (LinearLayout) -> Unit
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means later layout passes never scroll again.
        v.removeOnLayoutChangeListener(this)
        if (view.isShown) {
            // Scroll to the bottom, then hand the promote layout to the callback on the next pre-draw
            view.binding.root.apply {
                // The target y is the height of the root's first child, so the root must have at
                // least one child.
                scrollTo(0, getChildAt(0).height)
                OneShotPreDrawListener.add(
                    this, RevealPromotionPreDrawRunnable(
                        this, view, callback
                    )
                )
            }
        }
    }
}
