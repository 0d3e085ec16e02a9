/*
 * Reacts to layout changes in a playback fragment, with kind choosing the action: 0 and 1 sync the
 * viewport and services spacing, and any other value reapplies the player's video size.
 */
package com.galnelio.createmusic.work.fragment

import android.view.View

class LayoutChangeHandler constructor(
    private val fragment: MyWorkPlaybackFragment,
    private val kind: Int
) : View.OnLayoutChangeListener
{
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
        when (kind) {
            0 -> {
                (bottom - top).apply {
                    // bottom - top is the view's new height, e.g. 800 - 200 gives 600.
                    fragment.binding.viewportView.setVisibleHeight(this)
                    fragment.binding.servicesView.setSpacingViewportHeight(fragment.binding.viewportView.height)
                }
            }
            1 -> {
                fragment.binding.servicesView.setSpacingViewportHeight(fragment.binding.viewportView.height)
            }
            else -> {
                fragment.player?.videoSize?.let { safeVideoSize ->
                    fragment.applyVideoSize(safeVideoSize)
                }
            }
        }
    }
}
