/*
 * Lets the user pick a work from two tabs, a work list and a generation-history list, and closes
 * once a selection arrives. initView builds the pager and tabs. onInitView watches the
 * activity-scoped view model and finishes the activity on a selectedWorks value.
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
import com.galnelio.createmusic.databinding.ActivityMusicianSelectWorkBinding
import com.google.android.material.tabs.TabLayoutMediator

class MusicianSelectWorkActivity : BaseActivity<ActivityMusicianSelectWorkBinding>() {

    /**
     * This view model is scoped to the activity. Any fragment that asks for the activity's view
     * model gets this same instance.
     */
    private val viewModel: CommonMyselfSunoWorkSelectListViewModel by viewModels()
    private val fragments = arrayListOf<Fragment>()

    companion object {
        val titles = arrayOf("作品", "生成历史")
    }

    override fun createBinding(): ActivityMusicianSelectWorkBinding {
        return ActivityMusicianSelectWorkBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The order here sets the tab order and must match titles. The argument 5 is passed to the
        // factory as is.
        fragments.add(CommonMyselfWorkListFragment.newInstance(5))
        fragments.add(CommonMyselfSunoWorkSelectListFragment())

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
        // Any value posted ends the activity, whatever it contains. The payload itself is not read
        // here.
        viewModel.selectedWorks.observe(this) {
            finish()
        }
    }

}
