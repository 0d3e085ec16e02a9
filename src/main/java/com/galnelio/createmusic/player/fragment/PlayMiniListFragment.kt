/*
 * Shows the playback queue in a dialog pinned to the bottom of the screen, three quarters of its
 * height tall. Setup fills a PlayMiniAdapter from the queue manager's current state. It then
 * collects the queue state flow while the view is started, reloading rows, refreshing the mode row
 * and scrolling to the current index on each emission. Playing-state bus events go to an observer
 * holding the same adapter, and row and mode-row taps go to listeners built with fixed codes.
 */
package com.galnelio.createmusic.player.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.fragment.BaseDialogFragment
import com.galnelio.createmusic.common.fragment.FragmentEventObserver
import com.galnelio.createmusic.databinding.FragmentPlayMiniListBinding
import com.galnelio.createmusic.market.activity.CaseDispatchListener
import com.galnelio.createmusic.personal.dialog.ActionClickListener
import com.galnelio.createmusic.player.PlaybackQueueManager
import com.galnelio.createmusic.player.adapter.PlayMiniAdapter
import com.galnelio.createmusic.player.event.PlayChangedEvent
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.galnelio.createmusic.player.viewmodel.PlayMiniListViewModel
import com.galnelio.createmusic.utils.UiUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

class PlayMiniListFragment :
    BaseDialogFragment<FragmentPlayMiniListBinding, PlayMiniListViewModel>() {

    override fun getViewModelClass(): Class<PlayMiniListViewModel> = PlayMiniListViewModel::class.java

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = FragmentPlayMiniListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here in onCreate, before the dialog is built, or the no-title theme is
        // not applied.
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        val window: Window? = dialog?.window
        window?.navigationBarColor = ContextCompat.getColor(requireContext(), com.galnelio.createmusic.R.color.background_color)
        // The dialog window exists by onStart; height is three quarters of screen height
        // truncated, so a 2400 px screen gives an 1800 px sheet.
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = (UiUtil.getScreenHeight(requireContext()) * (3.0f / 4)).toInt()
        window?.attributes = params
        // 设置透明背景
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initView(view: View) {
        super.initView(view)
        val adapter = PlayMiniAdapter()
        viewBinding.recyclerView.adapter = adapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Filling from the current value shows rows at once, before the collector below starts,
        // which waits for STARTED.
        loadQueueIntoAdapter(adapter)
        adapter.setOnItemClickListener(CaseDispatchListener(12))

        updatePlayModeView()

        // 观察队列状态变化
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels this collection when the view drops below STARTED and
                // restarts it on return, re-reading the whole queue.
                PlaybackQueueManager.queueState.collect { queueState ->
                    loadQueueIntoAdapter(adapter)
                    updatePlayModeView()
                    // 自动滚动到当前播放位置
                    val totalCount = queueState.items.size
                    val selectedIndex = queueState.currentIndex
                    // Skips scrolling for a negative index or one past the end: index 3 with 5
                    // items scrolls, index 5 does not.
                    if (selectedIndex >= 0 && selectedIndex < totalCount) {
                        viewBinding.recyclerView.scrollToPosition(selectedIndex)
                    }
                }
            }
        }

        // Playing-state changes go to an observer that holds the adapter, registered with this
        // fragment as lifecycle owner.
        LiveEventBus.get(PlayChangedEvent::class.java)
            .observe(this, FragmentEventObserver(adapter, 5) as Observer<PlayChangedEvent>)
    }

    fun loadQueueIntoAdapter(adapter: PlayMiniAdapter) {
        val items = PlaybackQueueManager.queueState.value.items
        adapter.replaceData(items)
        // Both callers here run updatePlayModeView right after, and its text then replaces this
        // one.
        viewBinding.textPlayMode.text = "播放列表 ${items.size}"
    }

    override fun initListeners(view: View) {
        super.initListeners(view)
        viewBinding.layoutPlayMode.setOnClickListener(ActionClickListener(this, 4))
    }

    /**
     * Mode 2 shows the single-loop icon and label, and any other value falls back to sequential
     * order; mode 2 with 7 tracks reads 单曲循环 7.
     */
    fun updatePlayModeView() {
        when (PlayModeManager.playMode) {
            2 -> {
                viewBinding.imgPlayMode.setImageResource(R.drawable.ic_play_mode_loop)
                viewBinding.textPlayMode.text = "单曲循环 ${PlaybackQueueManager.queueState.value.items.size}"
            }
            else -> {
                viewBinding.imgPlayMode.setImageResource(R.drawable.ic_play_mode_list_loop)
                viewBinding.textPlayMode.text = "顺序播放 ${PlaybackQueueManager.queueState.value.items.size}"
            }
        }
    }

    companion object {
        /**
         * Creates a fresh instance on each call and shows it under a fixed tag.
         */
        fun show(fragmentManager: FragmentManager) {
            PlayMiniListFragment().show(fragmentManager, "PlayMiniListFragment")
        }
    }
}
