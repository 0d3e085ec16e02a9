/*
 * Starts one of two activities from PublishGrowthActivity: mode 0 opens
 * PublishGrowthRewardActivity and any other mode opens OnlineDistributionSelectWorkActivity.
 */
package com.galnelio.createmusic.market.activity

import android.content.Intent

class StartActivityAction(
    val activity: PublishGrowthActivity,
    val mode: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (mode) {
            0 ->
                with(activity) {
                    with(activity) {
                        // The activity itself serves as the Intent's context.
                        startActivity(Intent(activity, PublishGrowthRewardActivity::class.java))
                    }
                }

            else ->
                with(activity) {
                    with(activity) {
                        startActivity(Intent(activity, OnlineDistributionSelectWorkActivity::class.java))
                    }
                }
        }
    }
}
