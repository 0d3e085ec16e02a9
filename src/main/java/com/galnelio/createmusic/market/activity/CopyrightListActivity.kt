/*
 * Shows three tabbed lists in a ViewPager2, each a fragment built with type DEFAULT_TYPE, with tab
 * titles taken from titles at the same index. start is the only entry point here, and it launches
 * the activity with no extras. initView fills fragments, hands them to a FragmentStateAdapter and
 * links the pager to the tab layout.
 */
package com.galnelio.createmusic.market.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfSongListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.databinding.ActivityCopyrightListBinding
import com.google.android.material.tabs.TabLayoutMediator

class CopyrightListActivity : BaseActivity<ActivityCopyrightListBinding, BaseViewModel>() {

    /**
     * These are the tab labels, and position n labels fragments[n]. Both must keep the same order
     * and length, or titles[position] goes out of bounds.
     */
    private val titles = arrayOf("作品", "作词", "作曲")
    private val fragments = arrayListOf<Fragment>()

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CopyrightListActivity::class.java))
        }
    }

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCopyrightListBinding {
        return ActivityCopyrightListBinding.inflate(inflater)
    }

    override fun initView() {
        fragments.add(CommonMyselfWorkListFragment.newInstance(DEFAULT_TYPE))
        // The lyric and song list fragments get their type from the "key_type" argument instead of
        // a factory method. Both are given the same DEFAULT_TYPE value.
        fragments.add(CommonMyselfLyricListFragment().apply {
            arguments = Bundle().apply {
                putInt("key_type", DEFAULT_TYPE)
            }
        })
        fragments.add(CommonMyselfSongListFragment().apply {
            arguments = Bundle().apply {
                putInt("key_type", DEFAULT_TYPE)
            }
        })

        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        binding.viewPager.adapter = adapter
        // attach() needs the pager adapter to be set already, so this call must come after the
        // adapter assignment. The lambda names each tab from titles.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

}
