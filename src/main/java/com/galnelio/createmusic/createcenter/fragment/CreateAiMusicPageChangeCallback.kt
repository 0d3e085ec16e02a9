/*
 * Reacts to tab selection in the ViewPager in three ways. It clears the badge of the tab at index
 * 2, reports a page view when the selected index differs from the last reported one, and shows the
 * bottom bar for every page type except CHAT.
 */
package com.galnelio.createmusic.createcenter.fragment

import androidx.core.view.isGone
import androidx.viewpager2.widget.ViewPager2

import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.databinding.FragmentAiMusicBinding

/**
 * ViewPager2页面变化监听器
 * 
 * 职责：
 * 1. 监听Tab切换事件
 * 2. 更新底部栏可见性
 * 3. 记录页面访问统计
 */
class CreateAiMusicPageChangeCallback(
    private val fragment: CreateAiMusicNewFragment,
    private var lastPage: Int?
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // 清除二创Tab的红点提示
        if (position == 2) {
            CommonStore.hasViewedHotSongRemixTab = true
            // 从TabLayout移除红点
            val binding = fragment.binding as FragmentAiMusicBinding
            binding.tabLayout.getTabAt(2)?.removeBadge()
        }
        
        // 记录页面访问
        val previous = lastPage
        // lastPage changes only after a view is reported. With lastPage 1, selecting 1 again
        // reports nothing, while selecting 3 reports pages[3] and stores 3. An index with no page
        // reports nothing and keeps lastPage.
        if (previous == null || previous != position) {
            fragment.pages.getOrNull(position)?.let { page ->
                AnalyticsTracker.trackPageView(page, "AI写歌创作页")
                lastPage = position
            }
        }

        val fragmentType = fragment.fragmentTypeAt(position)
        
        // 更新底部栏可见性
        val binding = fragment.binding as FragmentAiMusicBinding
        val showBottom = fragmentType == CreateAiMusicNewFragment.FragmentType.LYRIC ||
                fragmentType == CreateAiMusicNewFragment.FragmentType.INSPIRATION ||
                fragmentType == CreateAiMusicNewFragment.FragmentType.INSTRUMENTAL ||
                fragmentType == CreateAiMusicNewFragment.FragmentType.PICTURE ||
                fragmentType == CreateAiMusicNewFragment.FragmentType.REMIX
        
        binding.viewBottom.isGone = !showBottom
    }
}
