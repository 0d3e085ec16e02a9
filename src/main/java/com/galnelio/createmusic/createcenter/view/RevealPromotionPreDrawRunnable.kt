package com.galnelio.createmusic.createcenter.view

import android.view.View
import android.widget.LinearLayout

/**
 * Runs on the pre-draw after the scroll. It checks isShown again because the side view may have
 * been hidden since the scroll, and in that case the callback is skipped.
 */
internal class RevealPromotionPreDrawRunnable(
    private val view: View,
    private val sideActionsView: AiMusicDetailSideActionsView,
    private val callback: (LinearLayout) -> Unit
) : Runnable {
    override fun run() {
        if (sideActionsView.isShown) {
            callback(sideActionsView.binding.layoutPromote)
        }
    }
}
