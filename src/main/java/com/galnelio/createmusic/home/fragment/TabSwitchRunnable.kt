/*
 * Splits a home tab jump into two posted phases run by the same class, where any step other than 0
 * counts as the sub-tab phase.
 */
package com.galnelio.createmusic.home.fragment

import com.galnelio.createmusic.databinding.FragmentHomeBinding
import com.galnelio.createmusic.utils.ObjectUtils

/**
 * Step 0 moves the home pager to [targetIndex] and posts step 1, which then
 * selects the sub tab named by [subTabKey] in that page.
 */
class TabSwitchRunnable(
    private val fragment: HomeFragment,
    private val targetIndex: Int,
    private val subTabKey: String?,
    private val step: Int
) : Runnable {

    override fun run() {
        when (step) {
            0 -> performPreSystemSwitch()
            else -> performPostSystemSwitch()
        }
    }

    private fun performPreSystemSwitch() {
        (fragment.binding!! as FragmentHomeBinding).viewPager.setCurrentItem(targetIndex, false)
        (fragment.binding!! as FragmentHomeBinding).tabLayout.setCurrentItem(targetIndex)
        (fragment.binding!! as FragmentHomeBinding).tabLayout.post(TabSwitchRunnable(fragment, targetIndex, subTabKey, 1))
    }

    private fun performPostSystemSwitch() {
        if (!ObjectUtils.isEmpty(fragment.fragments) && fragment.fragments[targetIndex] is HomeNewTabFragment && subTabKey != null) {
            val tabFragment = fragment.fragments[targetIndex] as HomeNewTabFragment
            // Keys map to sub tabs as work 0, album 1, lyric 2, song 3, accompany 4; any other key
            // selects nothing.
            when (subTabKey) {
                "lyric" -> tabFragment.selectTab(2)
                "song" -> tabFragment.selectTab(3)
                "accompany" -> tabFragment.selectTab(4)
                "work" -> tabFragment.selectTab(0)
                "album" -> tabFragment.selectTab(1)
            }
        }
    }
}
