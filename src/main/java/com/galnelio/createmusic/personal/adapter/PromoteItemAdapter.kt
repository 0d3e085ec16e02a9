/*
 * ViewPager2 adapter that makes one PromoteSamplesFragment for each entry of model.samples.
 */
package com.galnelio.createmusic.personal.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.personal.fragment.PromoteSamplesFragment
import com.galnelio.createmusic.personal.model.PromoteModel

/**
 * One page per sample image of the promote product.
 */
class PromoteItemAdapter(activity: FragmentActivity, private val model: PromoteModel) : FragmentStateAdapter(activity) {

    /**
     * Read on every call, so the page count follows the current samples list; an empty list gives
     * no pages.
     */
    override fun getItemCount(): Int = model.samples.size

    override fun createFragment(position: Int): Fragment {
        val fragment = PromoteSamplesFragment()
        // The URL goes in the fragment's arguments so the fragment still has it after it is
        // recreated.
        fragment.arguments = Bundle().apply { putString("argImageUrl", model.samples[position]) }
        return fragment
    }
}
