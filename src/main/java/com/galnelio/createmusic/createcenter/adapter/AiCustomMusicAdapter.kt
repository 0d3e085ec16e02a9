/*
 * Supplies a ViewPager2 with pages from a fragment list that callers fill in; the page count
 * follows the list size, and each position returns the stored fragment instance.
 */
package com.galnelio.createmusic.createcenter.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.createcenter.activity.AiCustomMusicActivity

// AI自定义模块的通用适配器;
class AiCustomMusicAdapter(fragmentActivity: AiCustomMusicActivity) : FragmentStateAdapter(fragmentActivity) {

    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
