/*
 * Shows three tabs (channel, rank and hot) in a ViewPager2 tied to a TabLayout, and switches to
 * the tab index that the view model publishes. The adapter reads one list of fragments, where each
 * position holds a single instance built on first access. onInitListener asks the view model to
 * load the default tab. onInitView observes defaultTab and moves both the tab strip and the pager
 * to that index.
 */
package com.galnelio.createmusic.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.databinding.FragmentHomeHotTabBinding
import com.galnelio.createmusic.home.viewmodel.HomeHotTabViewModel
import com.google.android.material.tabs.TabLayoutMediator

class HomeHotTabFragment : BaseFragment<FragmentHomeHotTabBinding>() {

    companion object {
        // String resource ids of the tab titles
        @JvmField
        val tabTitleResIds = intArrayOf(
            R.string.home_tab_channel,
            R.string.home_tab_rank,
            R.string.home_tab_hot
        )
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment does.
     */
    val viewModel: HomeHotTabViewModel by viewModels()

    private val fragments by lazy(LazyThreadSafetyMode.NONE) {
        // The list has one entry per title id, so three in all. Index 0 maps to the channel page,
        // 1 to the rank page, and 2, through else, to the hot page.
        tabTitleResIds.indices.map {
            when (it) {
                0 -> HomeTabChannelFragment()
                1 -> HomeRankFragment()
                else -> HomeHotFragment()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeHotTabBinding {
        return FragmentHomeHotTabBinding.inflate(inflater)
    }

    override fun onInitListener() {
        viewModel.loadDefaultTab()
    }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding!!) {
            viewPager.adapter = object : FragmentStateAdapter(this@HomeHotTabFragment) {
                override fun createFragment(position: Int): Fragment = fragments[position]
                override fun getItemCount() = fragments.size
            }

            // attach() builds one tab per adapter item and hands each tab to the
            // CreateCenterCallbacks instance to configure it.
            TabLayoutMediator(tabLayout, viewPager, CreateCenterCallbacks(23)).attach()
        }
    }

    override fun onInitView() {
        viewModel.defaultTab.observe(viewLifecycleOwner) { index ->
            with(binding!!) {
                // A null index throws here. For an index of 1, the rank tab is highlighted and the
                // pager shows HomeRankFragment, so the strip and the page stay in step.
                tabLayout.selectTab(tabLayout.getTabAt(index!!))
                viewPager.currentItem = index
            }
        }
    }
}
