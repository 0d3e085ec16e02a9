/*
 * A layout-change listener that, on the next layout, scrolls the owner's container to centre the
 * promotion button. It then registers a RevealPromotionPreDrawRunnable that reports the button
 * before the next draw, if the bound data is unchanged.
 */
package com.galnelio.createmusic.work.view

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OneShotPreDrawListener
import com.galnelio.createmusic.common.model.WorkInfo2Model
import kotlin.ranges.coerceAtLeast

class RevealPromotionLayoutChangeListener(
    private val owner: MyWorkDetailServicesView,
    private val info: WorkInfo2Model,
    private val onRevealed: (LinearLayout) -> Unit
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first, so it acts on a single layout even when it returns early.
        view.removeOnLayoutChangeListener(this)
        if (owner.workInfo !== info || !owner.isShown) return

        val buttonPromote = owner.binding.buttonPromote
        // Centres the button: with a top of 800, a 600 px viewport and a 100 px button, the scroll
        // is 800 - 250 = 550; negative results clamp to 0.
        val scrollY = buttonPromote.top -
            ((owner.binding.root.height - buttonPromote.height) / 2)
        owner.binding.root.scrollTo(0, scrollY.coerceAtLeast(0))
        // The runnable runs once, just before the container's next draw, after the scroll has
        // taken effect.
        OneShotPreDrawListener.add(
            owner.binding.root,
            RevealPromotionPreDrawRunnable(
                view = owner.binding.root,
                owner = owner,
                info = info,
                buttonPromote = buttonPromote,
                onRevealed = onRevealed
            )
        )
    }
}
