/*
 * Hosts two pages in a ViewPager2 and links them to a tab layout, letting the user pick between a
 * custom style description and a description template. The intent extras pick the first page and
 * are passed to each fragment as arguments. A page-change callback is registered in onPostCreate
 * and reports each newly selected page to analytics once. The last reported position is saved and
 * restored so a recreated activity does not send the same report again. onDestroy releases the
 * callback, mediator and adapter.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.fragment.AiMusicCustomDescribeFragment
import com.galnelio.createmusic.createcenter.fragment.AiMusicDescribeTemplateFragment
import com.galnelio.createmusic.databinding.ActivityAiMusicLyricDescribeBinding
import com.galnelio.createmusic.utils.StatusBarUtil
import com.google.android.material.tabs.TabLayoutMediator

class AiMusicLyricDescribeActivity :
    BaseActivity<ActivityAiMusicLyricDescribeBinding>() {

    private var tabLayoutMediator: TabLayoutMediator? = null
    override fun isAiMusicActivity(): Boolean = true
    /**
     * Holds a page position, not a tab type; null means nothing has been reported yet.
     */
    private var lastReportedTab: Int? = null
    // Page order by tab type: 1 = custom description, 0 = description template
    val describeTabs = listOf(1, 0)
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            reportTabSelected(position)
        }
    }

    override fun createBinding(): ViewBinding {
        return ActivityAiMusicLyricDescribeBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The containsKey check keeps a missing value null, because getInt would otherwise return
        // 0 and block the first report for page 0.
        lastReportedTab = savedInstanceState
            ?.takeIf { it.containsKey(KEY_REPORTED_TAB) }
            ?.getInt(KEY_REPORTED_TAB)
        binding.tabTitleBar.titleBar.setRightImage(
            R.drawable.ic_title_lyric_describe_help,
            ActionClickListener(this, 7)
        )

        binding.statusBarView.layoutParams.height = StatusBarUtil.getStatusBarHeight(this)

        binding.viewPager.apply {
            adapter = object : FragmentStateAdapter(this@AiMusicLyricDescribeActivity) {
                override fun getItemCount(): Int = describeTabs.size

                override fun createFragment(position: Int): Fragment {
                    // A missing extra becomes an empty string, so the fragments always receive
                    // non-null arguments.
                    return when (describeTabs[position]) {
                        0 -> {
                            AiMusicDescribeTemplateFragment().apply {
                                arguments = bundleOf(
                                    KEY_TEMPLATE_ID to (intent.getStringExtra(
                                        KEY_TEMPLATE_ID
                                    ) ?: ""),
                                    KEY_TEMPLATE_TITLE to (intent.getStringExtra(
                                        KEY_TEMPLATE_TITLE
                                    ) ?: ""),
                                    KEY_DESCRIBE to (intent.getStringExtra(
                                        KEY_DESCRIBE
                                    ) ?: "")
                                )
                            }
                        }

                        else -> {
                            // Any type other than 0 falls through to the custom description page.
                            AiMusicCustomDescribeFragment().apply {
                                arguments = bundleOf(
                                    KEY_DESCRIBE to (intent.getStringExtra(
                                        KEY_DESCRIBE
                                    ) ?: "")
                                )
                            }
                        }
                    }
                }
            }
        }

        // The same callback class serves here as a fragment result listener for this key and below
        // as the mediator's tab setup.
        supportFragmentManager.setFragmentResultListener(
            "describe_open_custom",
            this,
            DescribeTabCallback(this)
        )

        tabLayoutMediator = TabLayoutMediator(
            binding.tabTitleBar.tabLayout,
            binding.viewPager,
            DescribeTabCallback(this)
        )
        tabLayoutMediator?.attach()

        // The first page is chosen only on a fresh start; after recreation the pager keeps its
        // restored page.
        if (savedInstanceState == null) {
            // A non-empty template id selects type 0; otherwise type 1 is chosen, whether or not a
            // description is present.
            val defaultTab = when {
                !intent.getStringExtra(KEY_TEMPLATE_ID)
                    .isNullOrEmpty() ->
                    0

                !intent.getStringExtra(KEY_DESCRIBE).isNullOrEmpty() ->
                    1

                else -> 1
            }
            // The type is turned into a position. With a template id and no selected tab, type 0
            // gives indexOf 1, the template page. An unknown type gives -1 and falls back to
            // position 0.
            binding.viewPager.setCurrentItem(
                describeTabs.indexOf(
                    intent.getIntExtra("key_selected_tab", defaultTab)
                ).takeIf { it >= 0 } ?: 0,
                false
            )
        }

    }

    private fun reportTabSelected(position: Int) {
        // Repeated selections of the same position are ignored, so each change is reported once.
        if (lastReportedTab == position) return
        lastReportedTab = position
        AnalyticsTracker.trackEvent(
            if (describeTabs[position] == 0) "\u63cf\u8ff0\u6a21\u7248" else "\u81ea\u5b9a\u4e49",
            "\u98ce\u683c\u63cf\u8ff0"
        )
    }

    override fun onDestroy() {
        // These references are released before super.onDestroy so the pager and mediator no longer
        // point back to this activity.
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewPager.adapter = null
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The callback is registered after initView has set the first page, so that setup causes
        // no report. The current page is then reported directly, and lastReportedTab keeps this
        // from repeating after recreation.
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        reportTabSelected(binding.viewPager.currentItem)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is written only after a report, which matches the containsKey check in initView.
        lastReportedTab?.let { outState.putInt(KEY_REPORTED_TAB, it) }
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val KEY_DESCRIBE = "key_describe"
        const val KEY_TEMPLATE_ID = "key_template_id"
        const val KEY_TEMPLATE_TITLE = "key_template_title"
        private const val KEY_REPORTED_TAB = "last_reported_describe_tab"

        fun start(
            context: Context,
            activityResultLauncher: ActivityResultLauncher<Intent>,
            describe: String,
            templateId: String,
            templateTitle: String,
            selectedTab: Int? = null
        ) {
            val intent = CommonUtils.createIntentWithExtra(
                context,
                AiMusicLyricDescribeActivity::class.java,
                KEY_DESCRIBE,
                describe
            )
            intent.putExtra(KEY_TEMPLATE_ID, templateId)
            intent.putExtra(KEY_TEMPLATE_TITLE, templateTitle)
            // Without selectedTab no key_selected_tab extra is added, so initView uses its own
            // default.
            selectedTab?.let { intent.putExtra("key_selected_tab", it) }
            // Launching through the result launcher lets the caller receive this screen's result.
            activityResultLauncher.launch(intent)
        }
    }
}
