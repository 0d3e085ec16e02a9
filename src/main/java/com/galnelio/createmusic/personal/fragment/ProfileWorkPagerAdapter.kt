/*
 * Supplies the profile work tabs to a ViewPager2 from the owning ProfileWorkTabFragment's
 * tabItems, and gives every page that fragment's userId. Stable ids are tab type ordinals, which
 * lets the pager keep each type's fragment when tabs are added, removed or reordered.
 */
package com.galnelio.createmusic.personal.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.fragment.CommonAccompanyListFragment
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonSongListFragment
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment

class ProfileWorkPagerAdapter(
    val fragment: ProfileWorkTabFragment,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Kept in step with getItemId so that removed tab types have their saved fragment state
     * dropped.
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
            // The first type opens the work list with a mini player and passes 1; the lyric, song
            // and accompaniment lists all pass 10. An ordinal above 3 throws, so a new tab type
            // needs its own branch.
            0 -> CommonWorkListWithMiniPlayerFragment.newInstance(
                1,
                fragment.userId
            )

            1 -> CommonLyricListFragment.newInstance(
                10,
                fragment.userId
            )

            2 -> CommonSongListFragment.newInstance(
                10,
                fragment.userId
            )

            3 -> CommonAccompanyListFragment.newInstance(
                10,
                fragment.userId
            )

            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getItemCount(): Int = fragment.tabItems.size
}
