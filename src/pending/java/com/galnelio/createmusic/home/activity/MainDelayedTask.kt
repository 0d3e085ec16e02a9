/*
 * Runs one of two deferred main-screen tasks, chosen by defaultValue: 0 runs the release-income
 * check, and any other value shows the new-user reward dialog if needed.
 */
package com.galnelio.createmusic.home.activity

import com.galnelio.createmusic.home.helper.NewUserRewardDialogHelper

class MainDelayedTask(private val activity: MainActivity, private val defaultValue: Int) : Runnable {
    override fun run() {
        when (defaultValue) {
            0 -> {
                activity.releaseIncomeHelper.check()
            
            }
            else   -> {
                // No dialog is shown on an activity that is finishing or destroyed.
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                NewUserRewardDialogHelper.showIfNeeded(activity, 1, null)
            }
        }
    }
}
