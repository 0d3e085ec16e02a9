/*
 * Supplies the four pages of HasLikeActivity, taking its page count from the activity's tabTitles.
 * Each page gets a list fragment built with a fixed integer argument and the given user id.
 */
package com.galnelio.createmusic.personal.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.fragment.CommonAccompanyListFragment
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonSongListFragment
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment

class HasLikePagerAdapter(val activity: HasLikeActivity, val userId: String?): FragmentStateAdapter(activity) {

    /**
     * The count is 4, which covers positions 0 to 3 in createFragment.
     */
    override fun getItemCount(): Int {
        return activity.tabTitles.size
    }

    /**
     * Position 0 uses the mini-player work list with argument 4, and positions 1 to 3 use argument
     * 13. Positions 1 and 2 pass userId through, even when it is null. Any other position falls
     * back to the song list, so a fifth title added to tabTitles would repeat that page.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> { CommonWorkListWithMiniPlayerFragment.newInstance(4, userId) }
            1 -> { CommonLyricListFragment.newInstance(13, userId) }
            2 -> { CommonSongListFragment.newInstance(13, userId) }
            // The accompaniment tab uses the passed userId, falling back to the logged-in user's
            // id when none is given.
            3 -> { CommonAccompanyListFragment.newInstance(13, userId ?: UserSessionManager.getInstance().getUserId()) }
            else -> { CommonSongListFragment.newInstance(13, userId) }
        }
    }
}
