/*
 * Handles click, tab, inset, alert, activity-result and Rx callbacks for the create-center
 * activities through one class. Each callback casts `target` to the activity or handler it expects
 * and then drives that object's view model, binding or player. `type` picks the branch in
 * `onBuyClick`, `accept`, `onApplyWindowInsets` and `onItemClick`. The other callbacks ignore
 * `type` and cast to one fixed class. If `target` does not match the branch that fires, the cast
 * throws `ClassCastException` at callback time, not at construction. The class holds no state
 * beyond the two constructor values.
 */
package com.galnelio.createmusic.createcenter.activity

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.R
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.model.AiCustomMusicHistoryModel
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.createcenter.model.SingerLyricModel
import com.galnelio.createmusic.createcenter.model.ThemeHintModel
import com.galnelio.createmusic.createcenter.view.AiMvCreateAspectRatioView
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicAuthorizationViewModel
import com.galnelio.createmusic.databinding.ActivityAiMvCreateBinding
import com.galnelio.createmusic.song.view.GetAccompanyLicenseBottomView
import com.galnelio.createmusic.utils.ext.dpToPx
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.functions.Consumer

/**
 * Shared listener for the create-center screens; [type] selects which action runs on [target].
 */
class ActivityActionListener(
    @JvmField val target: Any,
    @JvmField val type: Int
) : Consumer<Any>,
    TabLayoutMediator.TabConfigurationStrategy,
    BaseQuickAdapter.OnItemLongClickListener,
    GetAccompanyLicenseBottomView.OnClickBuyListener,
    BaseQuickAdapter.OnItemClickListener,
    OnApplyWindowInsetsListener,
    CTMAlert.OnClickConfirmListener,
    com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener<Any>,
    ActivityResultCallback<ActivityResult>,
    BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Type 4 buys the authorization product, but only when a licensee id, a product and a work id
     * are all present. A missing licensee shows a toast. A missing product or work id ends the
     * call with no feedback.
     */
    override fun onBuyClick() {
        when (type) {
            4 -> {
                val activity = target as AiMusicAuthorizationActivity
                val viewModel = activity.viewModel as AiMusicAuthorizationViewModel
                val userId = viewModel.licensee.value?.id
                if (!userId.isNullOrEmpty()) {
                    val product = viewModel.sunoCertProduct.value
                    if (product != null) {
                        val musicId = viewModel.sunoWork.value?.id
                        if (!musicId.isNullOrEmpty()) {
                            viewModel.buyProduct(activity, product, musicId)
                        }
                    }
                } else {
                    CTMToast.showOtherStyledToast("请先填写被授权人信息")
                }
            }
            else -> {
                // Every type other than 4 buys the MV product. Start and end seconds are turned
                // into milliseconds, so a clip from 15 s to 45 s is sent as 15000 and 45000.
                val activity = target as AiMvCreateActivity
                val binding = activity.binding as ActivityAiMvCreateBinding
                // The custom-style checkbox decides which style values are sent. Both calls pass
                // the same timing, option, object and product arguments.
                if (binding.styleView.binding.checkCustomStyle.isChecked) {
                    // Custom style: the typed description is sent and no style id
                    activity.aiMvViewModel.buyAIMvProduct(
                        activity,
                        binding.optionView.isChecked,
                        activity.startSecond * 1000,
                        activity.endSecond * 1000,
                        activity.objectId,
                        activity.objectType,
                        activity.aiMvViewModel.aiMvProduct.value?.id,
                        binding.aspectRatioView.currentRatio == AiMvCreateAspectRatioView.AspectRatio.LANDSCAPE_16_9,
                        binding.styleView.customStyle,
                        ""
                    )
                } else {
                    // Only `LANDSCAPE_16_9` counts as landscape, so any other ratio sends false.
                    // With no selected style, both the description and the id are sent as null.
                    val isLandscape =
                        binding.aspectRatioView.currentRatio == AiMvCreateAspectRatioView.AspectRatio.LANDSCAPE_16_9
                    activity.aiMvViewModel.buyAIMvProduct(
                        activity,
                        binding.optionView.isChecked,
                        activity.startSecond * 1000,
                        activity.endSecond * 1000,
                        activity.objectId,
                        activity.objectType,
                        activity.aiMvViewModel.aiMvProduct.value?.id,
                        isLandscape,
                        binding.styleView.selectedStyle?.desc,
                        binding.styleView.selectedStyle?.id
                    )
                }
            }
        }
    }

    /**
     * Routes Rx emissions to a typed handler by `type`. Types 3 and 5 use the same handler class.
     * Every type not listed, apart from 25, falls to `SingerCoverPayCallback`.
     */
    override fun accept(obj: Any) {
        when (type) {
            0 -> (target as AiCustomMusicDetailCallback).invoke(obj)
            3 -> (target as AiMusicAuthorizationInvokeFunction).invoke(obj)
            5 -> (target as AiMusicAuthorizationInvokeFunction).invoke(obj)
            6 -> (target as AiMusicChatCallback).invoke(obj)
            8 -> (target as AiMusicContinueWriteResultHandler).invoke(obj)
            11 -> (target as AiMusicModifyLyricCallback).invoke(obj)
            14 -> (target as AiMvCreateCallback).invoke(obj)
            15 -> (target as CreateAiMusicSimpleEventHandler).invoke(obj)
            17 -> (target as CustomAccompanyResultHandler).invoke(obj)
            18 -> (target as CustomMusicScoreCallback).invoke(obj)
            19 -> (target as CustomMusicServiceCallback).invoke(obj)
            20 -> (target as CustomSongPayCallback).invoke(obj)
            21 -> (target as DigitalMvProductDataCallback).invoke(obj)
            // Only this branch narrows the payload. An emission that is not an `ActivityResult`
            // throws here.
            22 -> (target as DiyMusicProductResultCallback).onActivityResult(obj as ActivityResult)
            24 -> (target as MusicScoreActivityHandler).invoke(obj)
            // 25 was the NFC product screen's result handler; that screen is in src/pending.
            25 -> throw IllegalArgumentException("NFC product screen is not built")
            else -> (target as SingerCoverPayCallback).invoke(obj)
        }
    }

    /**
     * The position indexes the activity's own `lyricAdapter`, not the adapter passed in, so both
     * must list the same items. Analytics are tracked only in mode 0, but the recording screen
     * opens in every mode.
     */
    override fun onClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<Any, *>, view: View, position: Int) {
        val activity = target as AiMusicSingerSelectLyricActivity
        val singerLyricModel = activity.lyricAdapter.items[position] as SingerLyricModel
        if (activity.modeLazy.value == 0) {
            AnalyticsTracker.trackClick(
                "选择歌词",
                "选择歌词",
                mapOf("lyricTitle" to singerLyricModel.title),
                "人声音色"
            )
        }
        val title = singerLyricModel.title
        val lyric = singerLyricModel.lyric
        AiMusicRecordActivity.start(activity, title, activity.modeLazy.value, 0, lyric)
    }

    /**
     * Ignores `type`. Confirming the alert reloads the detail screen's view model.
     */
    override fun onConfirm() {
        (target as AiMusicDetailV2Activity).viewModel.refresh()
    }

    override fun onActivityResult(result: ActivityResult) {
        // The only result handled here was the NFC product screen's address form (key_name /
        // key_phone / key_address → objectId / objectType / subtitle, status "已完成"); that screen
        // is in src/pending (nothing opens it), so results are ignored.
    }


    /**
     * Both branches return the insets unconsumed, so child views still receive them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (type) {
            9 -> {
                // Keep the input area above the keyboard when it is shown
                val bottomMargin = if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    val bottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                    // With the keyboard open, the margin is `dpToPx(20)` plus the keyboard's
                    // bottom inset; a 300 px keyboard gives `dpToPx(20) + 300`. With it closed,
                    // the margin is a fixed `dpToPx(72)`.
                    dpToPx(20) + bottom
                } else {
                    dpToPx(72)
                }
                val activity = target as AiMusicContinueToWriteLyricActivity
                val layoutParams =
                    activity.binding.layoutInput.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.bottomMargin = bottomMargin
                // The params are assigned back so that the changed margin is applied to the view.
                activity.binding.layoutInput.layoutParams = layoutParams
                return insets
            }
            else -> {
                // Every type other than 9 adjusts `LyricAddActivity`. The status-bar placeholder
                // takes the height of the top status-bar inset.
                val activity = target as LyricAddActivity
                activity.binding.viewStatusBar.updateLayoutParams {
                    height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                }
                // Takes the larger of the keyboard and navigation-bar insets, so the content
                // clears whichever is taller. A 0 px keyboard with a 48 px bar gives 48; an 800 px
                // keyboard gives 800.
                val max = Math.max(
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom,
                    insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                )
                activity.binding.layoutLyricContent
                    .updateLayoutParams<ConstraintLayout.LayoutParams> {
                        bottomMargin = dpToPx(20) + max
                    }
                return insets
            }
        }
    }

    /**
     * `TabLayoutMediator` calls this once per page, so `tabTitles` needs an entry for every page
     * index or the lookup throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as AiCustomMusicDetailActivity).tabTitles[position]
    }

    /**
     * Only taps on `iv_play` act; taps on other child views are ignored. The tapped item must be
     * an `AiSingerModel`.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val aiSingerModel = adapter.getItem(position) as AiSingerModel
        if (view.id == R.id.iv_play) {
            val voice = aiSingerModel.voice
            val activity = target as SelectAiSingerActivity
            val player = activity.player
            // Same voice toggles playback, another voice starts from the beginning
            if (voice == player.dataUrl) {
                if (player.isPlaying()) {
                    player.pause()
                } else {
                    player.play()
                }
            } else {
                // A new voice must have its source set and be prepared before `play`.
                player.setDataSource(aiSingerModel.voice)
                player.prepare()
                player.play()
            }
            // Rebinds every row after the player's state changed, not just the tapped one.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Type 7 opens the chat screen with the tapped hint's text. Every other type shows the tapped
     * lyric in the blow-up overlay.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            7 -> {
                val text = (adapter.getItem(position) as ThemeHintModel).text
                AiMusicChatContentActivity.start(target as AiMusicChatRecommendActivity, text, null, 4)
            }
            else -> {
                val activity = target as CreateCenterSelectLyricActivity
                // The overlay is shown and the root background changed before the lyric is
                // rendered into it.
                activity.binding.viewLyricBlowUp.visibility = View.VISIBLE
                activity.binding.layoutRoot
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.lyric_blow_up_background))
                activity.binding.viewLyricBlowUp
                    .showLyric(adapter.getItem(position) as LyricModel, -1)
            }
        }
    }

    /**
     * Only history items with a `sunoWork` get the delete confirmation. True is returned either
     * way, so the long press is always consumed.
     */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val aiCustomMusicHistoryModel = adapter.getItem(position) as AiCustomMusicHistoryModel
        val sunoWork = aiCustomMusicHistoryModel.sunoWork
        if (sunoWork != null) {
            val activity = target as AiCustomMusicHistoryActivity
            val alert = CTMAlert(activity)
            alert.title = "确定删除\"" + sunoWork.title + "\"吗？"
            alert.message = "删除后，无法恢复"
            alert.confirmText = "删除"
            alert.cancelText = "取消"
            alert.confirmListener = object : CTMAlert.OnClickConfirmListener {
                override fun onConfirm() {
                    // Deletion uses the position and model captured when the item was
                    // long-pressed.
                    activity.deleteHistory(position, aiCustomMusicHistoryModel, adapter)
                }
            }
            alert.show()
        }
        return true
    }
}
