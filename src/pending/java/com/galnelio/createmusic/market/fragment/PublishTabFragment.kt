/*
 * Hosts the two publish tabs, a publish page and a musician page, in a ViewPager2 joined to a
 * TabLayout. Tab titles come from the companion array by position. The tab labels are restyled
 * after layout, because the TabLayout creates their text views itself.
 */
package com.galnelio.createmusic.market.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.databinding.FragmentPublishTabBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.google.android.material.tabs.TabLayoutMediator

class PublishTabFragment : BaseFragment<FragmentPublishTabBinding>() {

    /**
     * This list only sets the page count, because createFragment builds fresh instances instead of
     * returning these.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPublishTabBinding {
        // The view is inflated without a parent, so the root's XML layout params are not resolved
        // against a container.
        return FragmentPublishTabBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        // Sizes the status-bar spacer view to the device status bar height.
        binding.statusBar.layoutParams.height = StatusBarUtil.statusBarHeight(requireContext())
        fragments.add(PublishFragment())
        fragments.add(MusicianFragment())
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                // Builds a new fragment for each position, in the same order as the list and titles.
                return when (position) {
                    0 -> PublishFragment()
                    else -> MusicianFragment()
                }
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }
        // The titles array must have an entry for every page, because it is indexed directly by
        // page position.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        // This listener runs on every layout pass, so tab views that are rebuilt later get
        // restyled too. The post below covers the first pass.
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener {
            styleTabTexts()
        }
        binding.tabLayout.post {
            styleTabTexts()
        }
    }

    /**
     * Walks the tab strip (the TabLayout's first child) and each tab's direct children, setting
     * each TextView to 14sp with no font padding. If the first child is not a ViewGroup, nothing
     * is changed.
     */
    private fun styleTabTexts() {
        val tabLayout = binding.tabLayout
        val tabStrip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            if (tabView is ViewGroup) {
                for (j in 0 until tabView.childCount) {
                    val child = tabView.getChildAt(j)
                    if (child is TextView) {
                        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        child.includeFontPadding = false
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The order must match createFragment: index 0 is the publish page, and index 1 is the
         * musician page.
         */
        val titles = arrayOf("歌曲发行","认证音乐人")
    }
}
