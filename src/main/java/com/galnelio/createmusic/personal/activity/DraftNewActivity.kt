/*
 * Shows the user's drafts in a three-tab pager of work, lyric and song draft fragments. tabTitles
 * fixes the page count and labels, and createFragment maps each position to a fresh fragment. The
 * base view model class is plain BaseViewModel, and the layout is inflated through inflateBinding.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.databinding.ActivityDraftNewBinding
import com.galnelio.createmusic.personal.fragment.DraftLyricFragment
import com.galnelio.createmusic.personal.fragment.DraftSongFragment
import com.galnelio.createmusic.personal.fragment.DraftWorkFragment
import com.google.android.material.tabs.TabLayoutMediator

class DraftNewActivity : BaseActivity<ActivityDraftNewBinding, BaseViewModel>() {

    companion object {
        const val DEFAULT_TAB = 0;
    }

    /**
     * Sizes the pager and labels the tabs, so its order must match createFragment.
     */
    val tabTitles = arrayOf("作品", "作词", "作曲")

    override fun getViewModelClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun initView() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this@DraftNewActivity) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        DraftWorkFragment()
                    }

                    1 -> {
                        DraftLyricFragment()
                    }

                    2 -> {
                        DraftSongFragment()
                    }

                    else -> {
                        DraftWorkFragment()
                    }
                }
            }
        }

        // The mediator is attached after the adapter is set, as it needs one to build the tabs.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        // With three pages a limit of 2 keeps all of them alive: from page 0, pages 1 and 2 both
        // fall within the limit.
        binding.viewPager.offscreenPageLimit = 2
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityDraftNewBinding {
        return ActivityDraftNewBinding.inflate(inflater)
    }
}
