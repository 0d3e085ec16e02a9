/*
 * Gives each lyric theme its own swipeable page, with the page count following the list size, so
 * an empty list gives no pages.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.createcenter.fragment.SelectLyricWithCreateCenterListFragment
import com.galnelio.createmusic.home.model.LyricThemeModel

class LyricThemePagerAdapter(
    activity: SelectLyricWithCreateCenterActivity,
    lyricThemes: List<LyricThemeModel>
) : FragmentStateAdapter(activity) {
    private val models = lyricThemes

    override fun getItemCount(): Int =
        models.size


    override fun createFragment(position: Int): Fragment =
        SelectLyricWithCreateCenterListFragment().apply {
            // The theme travels in the arguments bundle, which FragmentStateAdapter keeps when it
            // restores a page from saved state.
            arguments = Bundle().apply {
                putSerializable("key_lyric_theme", models[position])
            }
        }

}
