/*
 * Provides a two-tab work picker with a work list and an AI draft list. The fragment list is built
 * when the activity object is constructed, and onInitData wires it into the pager and tab layout.
 * The selectedWorks observer set in onInitView closes the screen as soon as any value arrives.
 */
package com.galnelio.createmusic.market.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkSelectListFragment
import com.galnelio.createmusic.common.fragment.CommonMyselfWorkListFragment
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkSelectListViewModel
import com.galnelio.createmusic.databinding.ActivityOnlineDistributionSelectWorkBinding
import com.google.android.material.tabs.TabLayoutMediator

class OnlineDistributionSelectWorkActivity :
    BaseActivity<ActivityOnlineDistributionSelectWorkBinding>() {

    private val viewModel: CommonMyselfSunoWorkSelectListViewModel by viewModels()

    companion object {
        val titles = arrayOf("作品", "AI草稿")
    }

    /**
     * The list is built once per activity instance. Index 0 and index 1 pair with titles[0] and
     * titles[1].
     */
    private val fragments = listOf<Fragment>(
        CommonMyselfWorkListFragment.newInstance(1),
        CommonMyselfSunoWorkSelectListFragment()
    )

    override fun createBinding(): ActivityOnlineDistributionSelectWorkBinding {
        return ActivityOnlineDistributionSelectWorkBinding.inflate(layoutInflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // getItemCount follows fragments.size, so adding a page here needs a matching entry in
        // titles.
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        binding.viewPager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    override fun onInitView() {
        // The observer is tied to this activity's lifecycle, so it stops receiving values once the
        // activity is destroyed.
        viewModel.selectedWorks.observe(this) {
            finish()
        }
    }

}
