/*
 * Serves ViewPager2 pages straight from MusicianFragment.fragments: the item count is that list's
 * size, and position n returns the list's n-th entry unchanged.
 */
package com.galnelio.createmusic.market.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MusicianPagerAdapter(private val musicianFragment: MusicianFragment) : FragmentStateAdapter(musicianFragment) {
    override fun getItemCount(): Int = musicianFragment.fragments.size

    override fun createFragment(position: Int): Fragment {
        return musicianFragment.fragments[position]
    }

}
