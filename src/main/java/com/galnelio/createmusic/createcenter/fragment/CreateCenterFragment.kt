/*
 * Sets up a three-tab create centre whose pages live in a ViewPager2 linked to a TabLayout, with a
 * mask image that fades in as the user moves toward the last tab. The selected tab is saved to
 * CommonStore on every page change and restored, clamped to the valid range, when the view is
 * built. reportTabChange is the single path for analytics and child visibility. It runs on page
 * selection, on view-state restore and on view destruction, and it only reads the pager while
 * isStateRestored is true. On the first qualifying launch, a user created under an hour ago is
 * sent straight to CreateAiMusicActivity.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseFragment
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicActivity
import com.galnelio.createmusic.createcenter.event.SelectCreateCenterTabEvent
import com.galnelio.createmusic.databinding.FragmentCreateCenterBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.TimeUnit

/**
 * 创作中心
 */
class CreateCenterFragment : BaseFragment<FragmentCreateCenterBinding>() {
    /**
     * Order must match createFragment positions, because the list drives the page count, each
     * tab's text and the analytics page title.
     */
    val tabTitles = listOf("AI写歌", "即兴写歌", "音乐服务")
    /**
     * True only between onViewStateRestored and onDestroyView. While it is false, reportTabChange
     * treats the current tab as null and never touches viewPager.currentItem.
     */
    var isStateRestored = false
    /**
     * Stops the same tab from being tracked twice in a row. Clearing it in onDestroyView makes the
     * next view report again.
     */
    var lastReportedTab: Int? = null

    /**
     * Read only by reportTabChange here. While it is false, no page view is tracked and every
     * child CreateCenterAiMusicFragment is marked not visible.
     */
    var isAiTabActive = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCreateCenterBinding {
        return FragmentCreateCenterBinding.inflate(inflater)
    }

    override fun onInitData(savedInstanceState: Bundle?) {
        binding.statusBar.layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext())
        /**
         * 设置适配器
         */
        binding.viewPager.adapter = object : FragmentStateAdapter(this@CreateCenterFragment) {

            override fun getItemCount(): Int = tabTitles.size

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        CreateCenterAiMusicFragment()
                    }
                    1 -> {
                        CreateProfessionalMusicFragment()
                    }
                    2 -> {
                        // 第三个Tab显示音乐定制页面
                        MusicCustomizationFragment()
                    }
                    else -> CreateCenterAiMusicFragment()
                }
            }
        }

        /**
         * 关联 TabLayout 和 ViewPager2
         */
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // 遮罩滑动跟手与渐变联动
                binding.maskImage.alpha = when (position) {
                    0 -> 0f
                    // During a drag from tab 1 toward tab 2 the offset runs from 0 to 1, so the
                    // mask fades in; halfway gives alpha 0.5. Dragging from tab 0 keeps it at 0.
                    1 -> positionOffset
                    2 -> 1f
                    else -> 0f
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Runs before the position is saved. Before state restore it does nothing for
                // analytics, because currentTab is null.
                reportTabChange()
                // 保存用户选择的Tab
                CommonStore.createCenterLastSelectedTab = position
            }
        })

        // A scheme may ask for a main tab (SelectCreateCenterTabEvent): FragmentEventObserver case 3.
        LiveEventBus.get(SelectCreateCenterTabEvent::class.java)
            .observe(viewLifecycleOwner, Observer(FragmentEventObserver(this, 3)::onChanged))

        // 预加载相邻页面
        binding.viewPager.offscreenPageLimit = 2
        
        // 恢复上次选择的Tab
        val targetTab = CommonStore.createCenterLastSelectedTab
        // Guards against a stale stored index; for example, a stored 5 becomes 2 and -1 becomes 0.
        val clampedTab = targetTab.coerceIn(tabTitles.indices)
        // Passing false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(clampedTab, false)
        // 初始化遮罩状态
        binding.maskImage.alpha = when (clampedTab) {
            0 -> 0f
            1 -> 0f
            2 -> 1f
            else -> 0f
        }
        
        // 首次进入时，若用户在一小时内注册，则自动打开 AI 写歌页面
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // The check and the set happen as one step under the class lock, so only the first
            // caller to see hasLaunched false goes on; later calls return from onInitData here.
            synchronized(CommonStore::class.java) {
                if (CommonStore.hasLaunched) {
                    return
                }
                CommonStore.hasLaunched = true
            }
            val user = UserSessionManager.getInstance().user
            if (user != null) {
                val rawCreateTime = user.createTimeStamp
                // Zero or negative creation times skip the auto-open.
                if (rawCreateTime > 0) {
                    // 秒级时间戳转换为毫秒
                    val createTimeMillis = if (rawCreateTime < 100000000000L) {
                        TimeUnit.SECONDS.toMillis(rawCreateTime)
                    } else {
                        rawCreateTime
                    }
                    // The elapsed time must be in [0, 1 h); a creation 30 minutes ago gives
                    // 1,800,000 < 3,600,000 and opens the page, while a future time gives a
                    // negative gap and is skipped.
                    val currentTimeMillis = System.currentTimeMillis()
                    val oneHourInMillis = TimeUnit.HOURS.toMillis(1)
                    
                    // 检查用户创建时间是否在一小时内
                    if (currentTimeMillis - createTimeMillis < oneHourInMillis && currentTimeMillis - createTimeMillis >= 0) {
                        // 创建时间在一小时内，打开 AI 写歌页面
                        CreateAiMusicActivity.start(activity, "创作", 1, false)
                        return
                    }
                }
            }
        }
    }

    /**
     * Only from here on can reportTabChange read the pager's current item.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        isStateRestored = true
        reportTabChange()
    }

    /**
     * Both fields are reset before reporting, so currentTab is null and every AI child is hidden
     * with its index cleared, all before super tears the view down.
     */
    override fun onDestroyView() {
        isStateRestored = false
        lastReportedTab = null
        reportTabChange()
        super.onDestroyView()
    }

    /**
     * Tracks a page view only when the AI tab is active, state is restored and the tab differs
     * from lastReportedTab. It then pushes visibility down, so only page 0 counts as user-visible,
     * and asks each child to report.
     */
    fun reportTabChange() {
        val currentTab = if (isStateRestored) binding.viewPager.currentItem else null
        if (isAiTabActive && currentTab != null) {
            if (lastReportedTab != currentTab) {
                val title = tabTitles.getOrNull(currentTab)
                if (title != null) {
                    AnalyticsTracker.trackPageView(title, "创作")
                    lastReportedTab = currentTab
                }
            }
        }

        // Covers every CreateCenterAiMusicFragment the child manager holds, including one kept
        // offscreen by offscreenPageLimit.
        val fragments = childFragmentManager.fragments
        fragments.filterIsInstance<CreateCenterAiMusicFragment>().forEach { fragment ->
            fragment.userVisible = isAiTabActive && currentTab != null && currentTab == 0
            if (!fragment.userVisible) {
                fragment.lastReportedIndex = null
            }
            fragment.reportTabChange()
        }
    }
}
