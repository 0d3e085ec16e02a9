/*
 * Feeds the draft tab pages to a ViewPager2, reading the owning ProfileDraftTabFragment's tabItems
 * on every call. Each page's stable id is its tab type's ordinal, so when the tabs change the
 * pager keeps or drops fragments by type rather than by position.
 */
package com.galnelio.createmusic.personal.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.createcenter.fragment.AiMusicHistoryFragment

class ProfileDraftPagerAdapter(
    val fragment: ProfileDraftTabFragment,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Must agree with getItemId, or the pager may discard or restore the wrong page state after
     * tabItems changes.
     */
    override fun containsItem(itemId: Long): Boolean {
        return fragment.tabItems.any { it.type.ordinal.toLong() == itemId }
    }

    override fun getItemId(position: Int): Long {
        return fragment.tabItems[position].type.ordinal.toLong()
    }

    override fun createFragment(position: Int): Fragment {
        // Pages follow the declaration order of the tab types
        return when (fragment.tabItems[position].type.ordinal) {
            0 -> AiMusicHistoryFragment()
            1 -> DraftWorkFragment()
            2 -> DraftLyricFragment()
            3 -> DraftSongFragment()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getItemCount(): Int = fragment.tabItems.size
}
