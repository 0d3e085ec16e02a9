/*
 * Shows the current user's items in a four-tab pager, each tab a list fragment built for the user
 * id read from UserSessionManager. The tabTitles array fixes the page count and labels, and
 * createFragment maps each position to its fragment type. After creation, user info is requested
 * from CollectViewModel and its LiveData is observed.
 */
package com.galnelio.createmusic.personal.activity

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonAccompanyListFragment
import com.galnelio.createmusic.common.fragment.CommonLyricListFragment
import com.galnelio.createmusic.common.fragment.CommonSongListFragment
import com.galnelio.createmusic.common.fragment.CommonWorkListWithMiniPlayerFragment
import com.galnelio.createmusic.databinding.ActivityCollectBinding
import com.galnelio.createmusic.personal.viewmodel.CollectViewModel
import com.google.android.material.tabs.TabLayoutMediator

class CollectActivity : BaseActivity<ActivityCollectBinding,CollectViewModel>() {

    companion object {
        const val DEFAULT_TAB = 0;
    }

    /**
     * Order must match the positions in createFragment, because the array both sizes the pager and
     * labels the tabs.
     */
    val tabTitles = arrayOf("作品", "作词", "作曲", "伴奏")

    override fun getViewModelClass(): Class<CollectViewModel> {
        return CollectViewModel::class.java
    }

    override fun initView() {
        // FragmentStateAdapter creates each page lazily, so the user id is read when a page is
        // first built, not when the adapter is set.
        binding.viewPager.adapter = object : FragmentStateAdapter(this@CollectActivity) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        //case 作品
                        CommonWorkListWithMiniPlayerFragment.newInstance(5, UserSessionManager.getInstance().getUserId()) as Fragment
                    }
                    1 -> {
                        //case 作词
                        CommonLyricListFragment.newInstance(15, UserSessionManager.getInstance().getUserId()) as Fragment
                    }
                    2 -> {
                        //case 作曲
                        CommonSongListFragment.newInstance(15, UserSessionManager.getInstance().getUserId()) as Fragment
                    }
                    3 -> {
                        //case 伴奏
                        CommonAccompanyListFragment.newInstance(12, UserSessionManager.getInstance().getUserId()) as Fragment
                    }
                    else -> {
                        CommonAccompanyListFragment.newInstance(12, UserSessionManager.getInstance().getUserId()) as Fragment
                    }
                }
            }
        }

        // attach() needs the adapter already set on the pager, which is why it follows the adapter
        // assignment; position indexes tabTitles directly.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    override fun afterCreate() {
        // The request is sent before observing; LiveData hands the latest value to a new observer,
        // so a result arriving first is still delivered.
        viewModel.getUserInfo()

        viewModel.userInfoLiveData.observe(this) { }


    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCollectBinding {
        return ActivityCollectBinding.inflate(inflater)
    }

}
