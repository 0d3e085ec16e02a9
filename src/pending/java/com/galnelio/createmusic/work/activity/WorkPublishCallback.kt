/*
 * Updates WorkPublishActivity from events and data, with kind choosing the update. Kind 0 switches
 * to the success layout after VIP is opened. Every other kind fills the contribute view.
 */
package com.galnelio.createmusic.work.activity

import androidx.core.view.isVisible
import com.galnelio.createmusic.work.model.ContributeModel

class WorkPublishCallback(
    val activity: com.galnelio.createmusic.work.activity.WorkPublishActivity,
    val kind: Int
) : kotlin.jvm.functions.Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        val activity = activity
        when (kind) {
            0 -> {
                val it = arg as com.galnelio.createmusic.personal.event.VipOpenSuccessEvent
                WorkPublishActivity.defaultIndex
                // The VIP and publish layouts are hidden and the success layout is shown before
                // its view refreshes.
                activity.binding.vipLayout.isVisible = false
                activity.binding.publishLayout.isVisible = false
                activity.binding.successLayout.isVisible = true
                activity.binding.successView.refresh()
            }
            else -> {
                val it = arg as ContributeModel
                WorkPublishActivity.defaultIndex
                activity.binding.contributeView.setData(it)
            }
        }
    }
}
