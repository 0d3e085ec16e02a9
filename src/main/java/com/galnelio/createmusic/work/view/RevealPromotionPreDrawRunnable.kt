/*
 * A Runnable that hands the promotion button to onRevealed only while it is shown and the owner
 * still holds the same WorkInfo2Model instance.
 */
package com.galnelio.createmusic.work.view

import android.view.View
import android.widget.LinearLayout
import com.galnelio.createmusic.common.model.WorkInfo2Model

class RevealPromotionPreDrawRunnable(
    private val view: View,
    private val owner: MyWorkDetailServicesView,
    private val info: WorkInfo2Model,
    private val buttonPromote: LinearLayout,
    private val onRevealed: (LinearLayout) -> Unit
) : Runnable {

    override fun run() {
        // The identity check treats a newly bound but equal model as changed data.
        if (owner.workInfo !== info || !buttonPromote.isShown) return

        onRevealed(buttonPromote)
    }
}
