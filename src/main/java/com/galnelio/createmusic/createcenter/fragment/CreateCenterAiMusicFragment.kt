/*
 * Builds the AI song-writing page: card, entry and publish clicks leave through BrowserUtils or
 * CreateCenterAiMusicClickListener, four header texts jump the pager to pages 0 to 3, and a
 * ViewPager2 linked to a TabLayout shows four child fragments. Page selections feed
 * reportTabChange, whose gates read the flags the lifecycle overrides maintain, so analytics can
 * fire only after the view is restored and before it is destroyed.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.databinding.FragmentCreateCenterAiMusicBinding
import com.google.android.material.tabs.TabLayoutMediator

/**
 * AI写歌页面：ViewPager2 承载四个子 fragment。
 *
 * TAB 切换事件（[reportTabChange]）：
 * - 仅在本页处于可见状态（[userVisible]）且视图已恢复（[viewRestored]）时上报。
 * - [lastReportedIndex] 按索引去重：同一索引不重复上报，切到不同索引才上报。
 * - 索引安全解析：能取到名字才上报，取不到不上报。
 * - [onDestroyView] 把 [viewRestored] 置 false 并清空 [lastReportedIndex]；
 *   [onViewStateRestored] 把 [viewRestored] 重新置 true 并通知外层页面。
 */
class CreateCenterAiMusicFragment: BaseFragment<FragmentCreateCenterAiMusicBinding>() {

    /**
     * Order must match the createFragment branches and the header texts (0 to 3); its size is the
     * page count, so a title without a matching branch makes createFragment throw.
     */
    val tabTitles = listOf("热点写歌", "热梗写歌", "热门活动", "送TA一首歌")

    // 本 Fragment 自身的可见状态
    var userVisible: Boolean = false

    var viewRestored = false

    // 上一次上报的 tab index；与当前 index 不同才上报
    var lastReportedIndex: Int? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentCreateCenterAiMusicBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {

        binding.cardHotSongStyle.setOnClickListener {
            BrowserUtils.openHotSongStyleList(requireContext())
        }
        binding.cardAiWriteSong.setOnClickListener {
            BrowserUtils.openAIWriteSong(requireContext())
        }
        // The AI creation entries: each opens its tab of the AI hub (CreateAiMusicActivity), MV
        // opens CreateMvActivity (CreateCenterAiMusicClickListener 0–6).
        listOf(
            binding.entryLyricSong, binding.entryMv, binding.entryInspiration, binding.entryHotSongRemix,
            binding.entryChat, binding.entryPicture, binding.entryInstrumental
        ).forEachIndexed { index, entry ->
            entry.setOnClickListener(CreateCenterAiMusicClickListener(this, index))
        }
        binding.textPublishSong.setOnClickListener {
            BrowserUtils.openPublishSong(requireContext())
        }

        binding.textHotNews.setOnClickListener {
            binding.viewPager.setCurrentItem(0, true)
        }

        binding.textHotJoke.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)
        }

        binding.textHotActivity.setOnClickListener {
            binding.viewPager.setCurrentItem(2, true)
        }

        binding.textPresents.setOnClickListener {
            binding.viewPager.setCurrentItem(3, true)
        }

        // FragmentStateAdapter(this) hosts the pages in this fragment's child FragmentManager, and
        // each page is created on demand by position.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> {
                    CreateCenterHotNewsFragment()
                }

                1 -> {
                    CreateCenterHotJokeFragment()
                }

                2 -> {
                    CreateCenterBannerFragment()
                }

                3 -> {
                    CreateCenterPresentsFragment()
                }

                else -> throw IndexOutOfBoundsException("Unknown tab position: $position")
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Registered before the initial setCurrentItem below, so selecting the default tab can
        // also reach reportTabChange, where the gates decide whether it is reported.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                reportTabChange()
            }
        })

        val savedDefaultIdx = CommonStore.creatingHomeDefaultTab
        // coerceIn clamps a stored index to 0..3: 7 becomes 3 and -1 becomes 0; false skips the
        // scroll animation.
        binding.viewPager.setCurrentItem(savedDefaultIdx.coerceIn(tabTitles.indices), false)
    }

    /**
     * 上报当前选中 tab 的名字。三道关：内部可见 + 视图已恢复 + 索引与上次不同。
     */
    fun reportTabChange() {
        if (!userVisible || !viewRestored) return
        val nowIndex = binding.viewPager.currentItem
        // Example: selecting tab 1, then 2, then 2 again reports tab 1 and tab 2 once each and
        // drops the repeat.
        if (lastReportedIndex == nowIndex) return
        // A currentItem outside 0..3 gives null from getOrNull, so the method returns without
        // recording the index.
        val name = tabTitles.getOrNull(nowIndex) ?: return
        AnalyticsTracker.trackPageView(name, "AI写歌")
        // Recorded only after tracking, so a gated or unnamed selection never blocks a later
        // report of that index.
        lastReportedIndex = nowIndex
    }

    override fun onDestroyView() {
        // Cleared before super, so any report attempted during teardown returns early; clearing
        // the index lets the same tab be reported again once the view comes back.
        viewRestored = false
        lastReportedIndex = null
        super.onDestroyView()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Set after super, so the call below runs with the gate open; it calls the parent's
        // reportTabChange, not this one's, and the safe cast skips it when the parent is not a
        // CreateCenterFragment.
        viewRestored = true
        // 视图恢复后通知外层页面
        (parentFragment as? CreateCenterFragment)?.reportTabChange()
    }
}
