/*
 * Shows two tabs of singer lists, one DiyMusicSelectSingerListFragment per gender, labelled from
 * genderTitles. Each page is recorded by position in fragmentsByPosition when the adapter creates
 * it. Confirm goes to ActionClickListener ITEM_CLICK_CONFIRM2, and back just finishes.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.fragment.DiyMusicSelectSingerListFragment
import com.galnelio.createmusic.databinding.ActivityDiyMusicSelectSingerBinding
import com.google.android.material.tabs.TabLayoutMediator

class DiyMusicSelectSingerActivity : BaseActivity<ActivityDiyMusicSelectSingerBinding>() {

    companion object {
        /**
         * Its size sets the page count, and its order must match the gender codes 0 and 1 passed
         * to the pages.
         */
        val genderTitles = arrayOf("男歌手", "女歌手")
    }

    /**
     * Holds only pages created so far; a recreated page replaces the earlier entry at its
     * position.
     */
    val fragmentsByPosition = mutableMapOf<Int, Fragment>()

    override fun createViewBinding(): ActivityDiyMusicSelectSingerBinding =
        ActivityDiyMusicSelectSingerBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        binding.viewPager2DssBdmp.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> DiyMusicSelectSingerListFragment().apply {
                        arguments = Bundle().apply { putInt("key_gender", 0) }
                    }
                    else -> DiyMusicSelectSingerListFragment().apply {
                        arguments = Bundle().apply { putInt("key_gender", 1) }
                    }
                }.also { fragmentsByPosition[position] = it }
            }

            override fun getItemCount(): Int = genderTitles.size
        }

        TabLayoutMediator(binding.tabLayoutDssBdmp, binding.viewPager2DssBdmp) { tab, position ->
            tab.text = genderTitles[position]
        }.attach()

        binding.backDssBdmp.setOnClickListener { finish() }
        binding.confirmDssBdmp.setOnClickListener(ActionClickListener(this, ActionClickListener.ITEM_CLICK_CONFIRM2))
    }
}
