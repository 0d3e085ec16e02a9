/*
 * One object implements many unrelated callback interfaces, and the integer mode given at
 * construction picks the behaviour inside the callbacks that branch on it: window-inset layout,
 * tab titles, the permission dialog, error consumption and push results. The headset, corner-size,
 * collection-constructor, length-counter and item-click callbacks behave the same whatever the
 * mode. Besides mode the object holds no state, so each call depends only on its arguments and on
 * the playback and push singletons it reads.
 */
package com.galnelio.createmusic.market.activity

import android.Manifest
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galnelio.createmusic.market.fragment.MusicianFragment
import com.galnelio.createmusic.personal.activity.AlbumSelectWorkActivity
import com.galnelio.createmusic.personal.activity.DeleteFindActivity
import com.galnelio.createmusic.personal.activity.WithdrawalActivity
import com.galnelio.createmusic.personal.activity.WithdrawalRecordActivity
import com.galnelio.createmusic.player.MusicModel
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.push.platform.vivo.VivoPushImpl
import com.galnelio.createmusic.work.activity.RecordingActivity
import com.galnelio.createmusic.work.event.HeadsetStatusEvent
import com.galnelio.createmusic.work.utils.HeadsetPlugReceiverManager
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.internal.ObjectConstructor
import com.jeremyliao.liveeventbus.LiveEventBus
import com.permissionx.guolindev.callback.ForwardToSettingsCallback
import com.permissionx.guolindev.request.ForwardScope
import com.vivo.push.IPushActionListener
import io.reactivex.functions.Consumer

/**
 * Shared callback implementation; the behaviour of each callback is selected by [mode].
 */
class CaseDispatchListener(
    val mode: Int,
) : OnApplyWindowInsetsListener,
    TabLayoutMediator.TabConfigurationStrategy,
    BaseQuickAdapter.OnItemClickListener,
    IPushActionListener,
    ForwardToSettingsCallback,
    Consumer<Any>,
    HeadsetPlugReceiverManager.HeadsetPlugListener,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter,
    ObjectConstructor<Any> {
    constructor(mode: Int, function: Function1<*, *>) : this(mode)

    /**
     * Shows the settings dialog only when the recording permission is among the denied ones;
     * otherwise nothing is offered. Mode 18 and every other mode behave the same.
     */
    override fun onForwardToSettings(
        scope: ForwardScope,
        deniedList: MutableList<String>,
    ) {
        when (mode) {
            18 ->
                with(RecordingActivity.Companion) {
                    if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启录音状态权限", "确定", "取消")
                    }
                }

            else ->
                with(RecordingActivity.Companion) {
                    if (deniedList.contains(Manifest.permission.RECORD_AUDIO)) {
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启录音状态权限", "确定", "取消")
                    }
                }
        }
    }

    override fun accept(error: Any) {
        // Errors are ignored in every mode.
        val e = error as Throwable
        when (mode) {
            20, 21, 22, 23, 24 -> {
            }

            else -> {
            }
        }
    }

    // Absolute corner sizes are clamped to the view's bounds, as MaskableFrameLayout does
    override fun apply(size: CornerSize): CornerSize =
        if (size is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(size) else size

    /**
     * Ignores mode. It wraps the raw status in a HeadsetStatusEvent and posts it on the
     * LiveEventBus channel keyed by that event class, so every observer of HeadsetStatusEvent
     * receives it.
     */
    override fun postHeadsetStatus(status: Int) {
        LiveEventBus
            .get(
                HeadsetStatusEvent::class.java,
            ).post(HeadsetStatusEvent(status))
    }

    // Gson's default collection constructor: an empty list
    override fun construct(): Any = ArrayList<Any?>()

    /**
     * A null Editable counts as 0 characters; otherwise the plain character count is used, e.g.
     * "abc" gives 3.
     */
    override fun countLength(editable: Editable?): Int = editable?.length ?: 0

    /**
     * Lays the view out from the status-bar inset and returns the insets unchanged, so they are
     * not consumed here. Mode 5 sets the view's height to the inset. Every other mode, including
     * unlisted ones, pushes the view down by setting its top margin to the inset, e.g. a 72 px
     * status bar gives topMargin = 72. The margin modes require MarginLayoutParams, otherwise the
     * cast throws ClassCastException.
     */
    override fun onApplyWindowInsets(
        view: View,
        compat: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (mode) {
            0 ->
                with(PublishGrowthRewardActivity) {
                    with(
                        view.layoutParams as ViewGroup.MarginLayoutParams,
                    ) {
                        topMargin = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        // Reassigning the params object makes the view request a new layout;
                        // changing the field alone would not be laid out again.
                        view.layoutParams = this
                    }
                    return compat
                }

            2 ->
                with(PublishProductActivity) {
                    with(
                        view.layoutParams as ViewGroup.MarginLayoutParams,
                    ) {
                        topMargin = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        view.layoutParams = this
                    }
                    return compat
                }

            3 ->
                with(PublishSongInfoActivity) {
                    with(
                        view.layoutParams as ViewGroup.MarginLayoutParams,
                    ) {
                        topMargin = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        view.layoutParams = this
                    }
                    return compat
                }

            5 ->
                with(
                    view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"),
                ) {
                    // The view becomes exactly as tall as the status bar, e.g. a top inset of 72
                    // gives height = 72.
                    height =
                        compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                    view.layoutParams = this
                    return compat
                }

            9 ->
                run {
                    with(
                        view.layoutParams as ViewGroup.MarginLayoutParams,
                    ) {
                        topMargin = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        view.layoutParams = this
                    }
                    return compat
                }

            10 ->
                with(WithdrawalActivity) {
                    with(
                        view.layoutParams as ViewGroup.MarginLayoutParams,
                    ) {
                        topMargin = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        view.layoutParams = this
                    }
                    return compat
                }

            else ->
                run {
                    with(
                        view.layoutParams as ViewGroup.MarginLayoutParams,
                    ) {
                        topMargin = compat.getInsets(WindowInsetsCompat.Type.statusBars()).top
                        view.layoutParams = this
                    }
                    return compat
                }
        }
    }

    /**
     * Each mode reads titles from its own source, indexed by tab position. Mode 4 falls back to an
     * empty title when i is past the platform list; the other modes index directly, so the tab
     * count must not exceed their title arrays (mode 6 has exactly two titles, for positions 0 and
     * 1).
     */
    override fun onConfigureTab(
        tab: TabLayout.Tab,
        i: Int,
    ) {
        when (mode) {
            1 -> tab.text = PublishProductActivity.publishTypes[i]
            4 -> tab.text = MusicianFragment.musicianPlatforms.getOrNull(i) ?: ""
            6 -> tab.text = arrayOf("歌曲发行", "认证音乐人")[i]
            7 -> tab.text = AlbumSelectWorkActivity.TAB_TITLES[i]
            else -> tab.text = DeleteFindActivity.tabTitles[i]
        }
    }

    /**
     * Ignores mode. A click acts only when the adapter row at i is a MusicModel and the queue
     * entry at the same index has the same id2, so the list must mirror the playback queue order;
     * any mismatch drops the click.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int,
    ) {
        val queueManager = PlaybackQueueManager
        val queueState = queueManager.queueState.value
        val item = adapter.data.getOrNull(i) as? MusicModel
        val currentQueueItem = queueState.items.getOrNull(i)
        if (item == null || currentQueueItem?.id2 != item.id2) {
            return
        }

        // Clicking the song that is already current toggles between pause and play; clicking any
        // other song moves the queue's current index to i.
        val currentMusic = MusicPlaybackController.getCurrentMusic()
        if (currentMusic?.id2 == item.id2) {
            if (MusicPlaybackController.isPlaying()) {
                MusicPlaybackController.pause()
            } else {
                MusicPlaybackController.play()
            }
        } else {
            queueManager.setCurrentIndex(i)
        }

        // Every row is rebound, because a click can change the state of the previously current row
        // as well as the clicked one.
        adapter.notifyDataSetChanged()
    }

    /**
     * Forwards the push action result code to the VivoPushImpl handler for the mode: 13 add topic,
     * 14 init, 15 set alias, 16 delete topic; any other mode is treated as delete alias.
     */
    override fun onStateChanged(state: Int) {
        when (mode) {
            13 -> VivoPushImpl.onAddTopicResult(state)
            14 -> VivoPushImpl.onInitResult(state)
            15 -> VivoPushImpl.onSetAliasResult(state)
            16 -> VivoPushImpl.onDelTopicResult(state)
            else -> VivoPushImpl.onDelAliasResult(state)
        }
    }
}
