/*
 * Shows two tabs over a ViewPager2, pairing each title in tabTitles with the fragment at the same
 * index in fragments. k rebuilds that page list and installs a FragmentStateAdapter that serves
 * pages straight from it. It then attaches a TabLayoutMediator to label each tab by position. g
 * inflates the binding, and i names BaseViewModel as the view model class.
 */
package com.galnelio.createmusic.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.databinding.FragmentCommonSelectWorkBinding
import com.google.android.material.tabs.TabLayoutMediator

class CommonSelectWorkFragment : BaseFragment<FragmentCommonSelectWorkBinding, BaseViewModel>() {

    companion object {
        /**
         * Order must match the pages added in k: index 0 titles the first page, index 1 the
         * second.
         */
        private val tabTitles = arrayOf("作品", "生成历史")
    }

    private val fragments = arrayListOf<Fragment>()

    /**
     * Fragments are appended here; the list is cleared first so that if k runs again on the same
     * instance tabs and pages still line up.
     */
    override fun k(view: View) {
        super.k(view)
        fragments.clear()
        fragments.add(CommonMyselfWorkListFragment.e.a(4))
        fragments.add(CommonMyselfSunoWorkSelectListFragment())
        f().viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Tabs only appear once attach is called; a position past tabTitles would throw, so
        // fragments must not hold more pages than there are titles.
        TabLayoutMediator(f().tabLayout, f().viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun g(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentCommonSelectWorkBinding {
        return FragmentCommonSelectWorkBinding.inflate(inflater)
    }

    override fun i(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
}
