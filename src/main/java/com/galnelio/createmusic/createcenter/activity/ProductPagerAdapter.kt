/*
 * Builds one MusicScoreItemFragment page for each product and passes the product to it through the
 * fragment's arguments bundle.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnelio.createmusic.createcenter.fragment.MusicScoreItemFragment
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel

/**
 * FragmentStateAdapter takes the activity to get its fragment manager and lifecycle.
 */
class ProductPagerAdapter(activity: MusicScoreActivity, val productList: List<MusicScoreProductModel>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun createFragment(position: Int): Fragment {
        // getOrNull stores null in the bundle instead of throwing when the position is past the
        // end of the list.
        val item = productList.getOrNull(position)
        return MusicScoreItemFragment().apply {
            arguments = Bundle().apply {
                putSerializable("key_music_score_product", item)
            }
        }
    }
}
