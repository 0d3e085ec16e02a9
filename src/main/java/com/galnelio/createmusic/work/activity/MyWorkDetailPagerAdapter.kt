/*
 * Supplies one or two pages to MyWorkDetailActivity's ViewPager2 from the activity's shared
 * fields. Page 0 has the fixed id 0; page 1 uses generationPageId, so a new id makes containsItem
 * reject the old one and FragmentStateAdapter discards that fragment and its saved state.
 */
package com.galnelio.createmusic.work.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.createcenter.fragment.AiMusicGenerationInfoFragment
import com.galnelio.createmusic.work.fragment.MyWorkPlaybackFragment

internal class MyWorkDetailPagerAdapter(
    private val activity: MyWorkDetailActivity
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = if (activity.showGenerationInfo) 2 else 1

    override fun getItemId(position: Int): Long {
        return if (position == 0) 0L else activity.generationPageId
    }

    /**
     * Must agree with getItemCount and getItemId; page 1's id counts as present only while two
     * pages are shown.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId == 0L ||
            (activity.showGenerationInfo &&
                itemId == activity.generationPageId)
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            MyWorkPlaybackFragment()
        } else {
            AiMusicGenerationInfoFragment().apply {
                arguments = Bundle().apply {
                    // Read once at creation; a later sunoId reaches the page only through a new
                    // item id.
                    putString("suno_id", this@MyWorkDetailPagerAdapter.activity.sunoId)
                }
            }
        }
    }
}
