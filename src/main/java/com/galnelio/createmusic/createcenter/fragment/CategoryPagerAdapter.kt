/*
 * Supplies one tag page per category, giving each page only its category id.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.createcenter.model.SunoCustomTagCategory

/**
 * ViewPager2 适配器：每类分类一个子 Fragment。
 */
class CategoryPagerAdapter(
    fragment: AiMusicCustomDescribeFragment,
    private val categories: List<SunoCustomTagCategory>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = categories.size

    /**
     * The id goes in arguments so the page can read it again when the adapter recreates it from
     * saved state.
     */
    override fun createFragment(position: Int): Fragment {
        return CustomDescribeTagsFragment().apply {
            arguments = bundleOf(
                "category_id" to categories[position].id
            )
        }
    }
}
