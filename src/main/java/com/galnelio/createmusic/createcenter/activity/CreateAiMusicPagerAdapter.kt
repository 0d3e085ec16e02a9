/*
 * Supplies the pages of CreateAiMusicSimpleActivity's ViewPager2. The page count follows the
 * activity's tabTitles, and each page is built from the activity's launch data.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicByLyricFragment
import com.galnelio.createmusic.createcenter.fragment.CreateAiMusicSimpleFragment

class CreateAiMusicPagerAdapter(private val activity: CreateAiMusicSimpleActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return activity.tabTitles.size
    }

    /**
     * Position 0 gets the simple fragment with the source's topicType and topicId; every other
     * position, in practice 1, gets the lyric fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                CreateAiMusicSimpleFragment.newInstance(
                    activity.source.topicType,
                    activity.topicId,
                )
            }
            else -> {
                CreateAiMusicByLyricFragment()
            }
        }
    }
}
