/*
 * Handles clicks on the AI music entry points, with actionIndex choosing both the analytics label
 * and the destination. Indices 0 and 2 to 5 open CreateAiMusicActivity on default tabs 0 to 4.
 * Index 1 opens CreateMvActivity instead. Any other index opens CreateAiMusicActivity on tab 5.
 * Each branch records an event in the same category before starting its screen.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.view.View
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity
import com.galnelio.createmusic.createcenter.activity.CreateMvActivity

class CreateCenterAiMusicClickListener(
    private val aiMusicFragment: CreateCenterAiMusicFragment,
    private val actionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The tab passed on is actionIndex minus one for indices 2 to 5 (for example, index 3
        // opens tab 2), while index 0 maps to tab 0, because index 1 is taken by the MV entry.
        when (actionIndex) {
            0 -> {
                AnalyticsTracker.trackEvent("AI写歌", "歌词写歌", category = "创作")
                CreateAiMusicActivity.startWithDefaultTab(
                    aiMusicFragment.requireContext(),
                    0,
                    "AI写歌"
                )
            }

            1 -> {
                AnalyticsTracker.trackEvent("AI写歌", "生成MV", category = "创作")
                CommonUtils.startActivityOf(aiMusicFragment.requireContext(), CreateMvActivity::class.java)
            }

            2 -> {
                AnalyticsTracker.trackEvent("AI写歌", "灵感写歌", category = "创作")
                CreateAiMusicActivity.startWithDefaultTab(
                    aiMusicFragment.requireContext(),
                    1,
                    "AI写歌"
                )
            }

            3 -> {
                AnalyticsTracker.trackEvent("AI写歌", "热歌改编", category = "创作")
                CreateAiMusicActivity.startWithDefaultTab(
                    aiMusicFragment.requireContext(),
                    2,
                    "AI写歌"
                )
            }

            4 -> {
                AnalyticsTracker.trackEvent("AI写歌", "聊天写歌", category = "创作")
                CreateAiMusicActivity.startWithDefaultTab(
                    aiMusicFragment.requireContext(),
                    3,
                    "AI写歌"
                )
            }

            5 -> {
                AnalyticsTracker.trackEvent("AI写歌", "图片成歌", category = "创作")
                CreateAiMusicActivity.startWithDefaultTab(
                    aiMusicFragment.requireContext(),
                    4,
                    "AI写歌"
                )
            }

            else -> {
                // Catches every index not matched above, including negative ones and anything
                // above 5, so an unexpected value still opens the last tab (5).
                AnalyticsTracker.trackEvent("AI写歌", "纯音乐", category = "创作")
                CreateAiMusicActivity.startWithDefaultTab(
                    aiMusicFragment.requireContext(),
                    5,
                    "AI写歌"
                )
            }
        }
    }
}
