/*
 * Shows past voice clone samples in a paged list where the user can preview each one, pick one and
 * confirm the pick. The selection is kept in the view model and copied into the adapter's
 * selectedId and the confirm button's state. The player pushes play state and progress into the
 * adapter so the rows can show playback, and it is paused on pause and released on destroy.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle

import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.VoiceCloneSampleAdapter
import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.galnelio.createmusic.createcenter.viewmodel.VoiceCloneHistoryViewModel
import com.galnelio.createmusic.databinding.ActivityVoiceCloneHistoryBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.newexoplayer.PlayItem

class VoiceCloneHistoryActivity : BaseActivity<ActivityVoiceCloneHistoryBinding>() {
    val viewModel by viewModels<VoiceCloneHistoryViewModel>()
    /** Rows select (ItemCallback 0), play (1) and seek (2). */
    val adapter: VoiceCloneSampleAdapter by lazy {
        VoiceCloneComponentFactory(this, 1).invoke() as VoiceCloneSampleAdapter
    }
    val player: CommonExoplayer by lazy {
        CommonExoplayer(applicationContext)
    }

    override fun createBinding() = ActivityVoiceCloneHistoryBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Pads the title bar top by the status bar height and returns the insets unchanged so
        // other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.titleBar) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, view.paddingBottom)
            insets
        }
        // Requests an insets pass so the listener runs even if insets were already dispatched
        // before it was set.
        ViewCompat.requestApplyInsets(binding.titleBar)
        // Restores the saved selection into the adapter, where no selection becomes an empty id.
        adapter.selectedId = viewModel.getSelectedSample()?.id.orEmpty()
        updateSelectState()
        PageListHelper<VoiceCloneSample>(binding.refreshRecyclerView, adapter, this, viewModel).loadMore()
        player.onPlayerListener = object : CommonExoplayer.OnPlayerListener() {
            override fun onPlayingChanged(playing: Boolean) {
                // Play state changes and progress ticks both send the position, duration and
                // current URL, so the adapter can tell which row is playing.
                adapter.updatePlayback(player.currentPosition(), player.duration(), player.currentUrl(), playing)
            }

            override fun onProgress(currentPosition: Long, duration: Long) {
                adapter.updatePlayback(currentPosition, duration, player.currentUrl(), player.isPlaying())
            }
        }
        // Confirm hands the chosen sample to the voice clone screen (ActionClickListener's
        // sample branch).
        binding.textConfirm.setOnClickListener(
            ActionClickListener(this, ActionClickListener.ITEM_CLICK_SELECT_SAMPLE)
        )
    }

    fun updateSelectState() {
        // Confirm stays disabled and dimmed to 0.3 alpha until a sample is selected.
        binding.textConfirm.isEnabled = viewModel.getSelectedSample() != null
        binding.textConfirm.alpha = if (viewModel.getSelectedSample() != null) 1f else 0.3f
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    companion object {
        const val defaultIndex = 0
    }
}
