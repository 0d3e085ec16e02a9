/*
 * Runs one action on the publish home fragment, picked by the type code given at construction,
 * whenever the object is called as a function. Code 0 returns the header flag, codes 1 and 2 open
 * fixed screens, and any other code opens the growth screen.
 */
package com.galnelio.createmusic.market.fragment

import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.market.activity.MusicianActivity
import com.galnelio.createmusic.market.activity.OnlineDistributionSelectWorkActivity
import com.galnelio.createmusic.market.activity.PublishGrowthActivity

class PublishHomeActions(
    val fragment: PublishHomeFragment,
    val type: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            //是否显示头部
            0 -> fragment.arguments?.getBoolean("include_publish_home_header", true) ?: true
            1 -> CommonUtils.startActivityOf(fragment.requireContext(),MusicianActivity::class.java)
            2 -> CommonUtils.startActivityOf(fragment.requireContext(),OnlineDistributionSelectWorkActivity::class.java)
            else -> CommonUtils.startActivityOf(fragment.requireContext(),PublishGrowthActivity::class.java)
        }
    }
}
