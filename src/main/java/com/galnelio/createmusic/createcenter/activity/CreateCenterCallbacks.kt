/*
 * Holds the screens' callback logic in one class that implements window-insets, tab-title,
 * permission-forwarding, item-click, alert-cancel, Rx consumer and permission-result interfaces.
 * The constructor's variant is fixed for the instance, and every override switches on it to pick
 * the behaviour for one call site, with values a method does not list falling to its else branch.
 * Insets handling writes the status-bar height into the view's layout params. Tab configuration
 * reads titles from static arrays on other screens. Item clicks either change selection state in
 * the adapter or post an event on LiveEventBus.
 */
package com.galnelio.createmusic.createcenter.activity

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.event.AiMusicDescribeSelectEvent
import com.galnelio.createmusic.createcenter.event.SelectLyricBlowUpEvent
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.download.model.ProgressModel
import com.galnelio.createmusic.gift.fragment.GiftDialogFragment
import com.galnelio.createmusic.home.fragment.HomeHotTabFragment
import com.galnelio.createmusic.lyric.event.SelectLyricHintEvent
import com.galnelio.createmusic.market.activity.MusicianSelectWorkActivity
import com.galnelio.createmusic.market.activity.OnlineDistributionSelectWorkActivity
import com.galnelio.createmusic.weight.CTMAlert
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.callback.RequestCallback
import com.permissionx.guolindev.request.ForwardScope
import io.reactivex.functions.Consumer

class CreateCenterCallbacks(
    val variant: Int,
) : OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    ForwardToSettingsCallback,
    BaseQuickAdapter.OnItemClickListener,
    CTMAlert.OnClickCancelListener,
    Consumer<Any>,
    RequestCallback {
    // The passed function is not used.
    constructor(variant: Int, function: Function1<*, *>) : this(variant)

    /**
     * PermissionX calls this when permissions are permanently denied; the dialog it shows sends
     * the user to the app settings page.
     */
    override fun onForwardToSettings(
        scope: ForwardScope,
        deniedList: List<String>,
    ) {
        // Variant 9 shows the dialog for any denied list, and its text is about reading external
        // storage; every other variant uses the branch below.
        when (variant) {
            9 -> {
                scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启读取外部存储的权限", "确定")
            }

            else -> {
                // If RECORD_AUDIO is not among the denied permissions, no dialog is shown at all.
                if (deniedList.contains(Manifest.permission.RECORD_AUDIO))
                    scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启录音权限", "确定")
            }
        }
    }

    override fun accept(t: Any) {
        when (variant) {
            20 -> {
                t as ProgressModel
            }

            else -> {
                t as ProgressModel
            }
        }
    }

    override fun onResult(
        allGranted: Boolean,
        grantedList: List<String>,
        deniedList: List<String>,
    ) {
        // The result is ignored.
    }

    override fun onCancel() {
        // Variant 17 and all other variants log different event and page names to
        // AnalyticsTracker, both with empty extra parameters.
        when (variant) {
            17 -> {
                AnalyticsTracker.trackEvent("重新验证提示", "取消", emptyMap(), "作词写歌")
            }

            else -> {
                AnalyticsTracker.trackEvent("热歌改编", "取消", emptyMap(), "AI写歌创作页")
            }
        }
    }

    /**
     * Every branch turns the top status-bar inset into a top margin (or a height for variant 10)
     * and returns the insets unconsumed, so other listeners and child views still receive them.
     */
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat =
        when (variant) {
            // Variants 0, 1, 4 and 5 cast to LinearLayout.LayoutParams, so the view's parent must
            // be a LinearLayout or a ClassCastException is thrown; the other margin branches only
            // need MarginLayoutParams.
            0 -> {
                // With both types requested, the top value covers both the status bar and the
                // display cutout, so a notched screen still gets a margin at least as tall as the
                // cutout.
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as android.widget.LinearLayout.LayoutParams).topMargin = statusBarInsets.top
                // Assigning the params back to the view triggers a new layout pass; changing the
                // margin field alone would not relayout the view.
                v.layoutParams = v.layoutParams
                insets
            }

            1 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as android.widget.LinearLayout.LayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            3 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            4 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as android.widget.LinearLayout.LayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            5 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as android.widget.LinearLayout.LayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            7 -> {
                // Variants 7, 12 and else request only the status bar, so any extra cutout height
                // is not added.
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            10 -> {
                // Variant 10 resizes the view itself, making it a spacer exactly as tall as the
                // status bar, for example 72 px high when the status bar inset is 72.
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                (v.layoutParams as ViewGroup.LayoutParams).height = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            12 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            13 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            14 -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }

            else -> {
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                (v.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarInsets.top
                v.layoutParams = v.layoutParams
                insets
            }
        }

    override fun onConfigureTab(
        tab: TabLayout.Tab,
        position: Int,
    ) {
        // Positions index straight into the title arrays, so the tab count must not exceed the
        // array length or an out-of-bounds exception is thrown.
        when (variant) {
            2 -> {
                // Only position 0 gets the first title; every other position, not just 1, gets the
                // second.
                tab.text = if (position == 0) "专业制作人" else "金牌制作人"
            }

            6 -> {
                tab.text = DigitalSelectWorkActivity.tabTitles[position]
            }

            8 -> {
                tab.text = DiyMusicSelectSingerActivity.genderTitles[position]
            }

            21 -> {
                tab.setText(GiftDialogFragment.tabNames[position])
            }

            23 -> {
                // This passes a string resource id, so the setText(Int) overload resolves it
                // through resources.
                tab.setText(HomeHotTabFragment.tabTitleResIds[position])
            }

            27 -> {
                tab.text = MusicianSelectWorkActivity.titles[position]
            }

            else -> {
                tab.text = OnlineDistributionSelectWorkActivity.titles[position]
            }
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int,
    ) {
        when (variant) {
            // Single selection: every item is cleared first, then only the clicked one is marked,
            // and a full refresh redraws both the old and the new selection. Every item in the
            // adapter must be an AiSingerModel or the cast throws.
            11 -> {
                adapter.data.forEach { data ->
                    (data as AiSingerModel).isSelect = false
                }
                val sheetModel = adapter.getItem(position) as AiSingerModel
                sheetModel.isSelect = true
                adapter.notifyDataSetChanged()
            }

            16 -> {
                val data = adapter.getItem(position) as String
                // Clicks only post the chosen text; whoever observes AiMusicDescribeSelectEvent
                // decides what to do with it.
                LiveEventBus.get<AiMusicDescribeSelectEvent>(AiMusicDescribeSelectEvent::class.java).post(AiMusicDescribeSelectEvent(data))
            }

            19 -> {
                val lyricModel = adapter.getItem(position) as LyricModel
                LiveEventBus.get<SelectLyricBlowUpEvent>(SelectLyricBlowUpEvent::class.java).post(SelectLyricBlowUpEvent(lyricModel))
            }

            25 -> {
                // The item is read before removal because remove shifts later items down, so
                // getItem(position) afterwards would return the next entry.
                val data = adapter.getItem(position) as String
                adapter.remove(position)
                // Variant 25 posts the hint with a trailing newline so each picked hint lands on
                // its own line; the else branch posts it unchanged.
                LiveEventBus.get<SelectLyricHintEvent>(SelectLyricHintEvent::class.java).post(SelectLyricHintEvent("${data}\n"))
            }

            else -> {
                val data = adapter.getItem(position) as String
                adapter.remove(position)
                LiveEventBus.get<SelectLyricHintEvent>(SelectLyricHintEvent::class.java).post(SelectLyricHintEvent(data))
            }
        }
    }
}
