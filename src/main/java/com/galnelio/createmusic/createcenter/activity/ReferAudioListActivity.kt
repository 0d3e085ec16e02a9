/*
 * Shows a paged list of reference audios, loaded through PageListHelper with the view model as its
 * data source, and previews them on one player shared with the adapter. Player callbacks redraw
 * only the playing row, and choosing a row posts a ReferAudioListSelectEvent and closes the
 * screen. The player is paused whenever the screen pauses and released when it is destroyed.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.ReferAudioAdapter
import com.galnelio.createmusic.createcenter.event.ReferAudioListSelectEvent
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.galnelio.createmusic.createcenter.viewmodel.ReferAudioListViewModel
import com.galnelio.createmusic.databinding.ActivityReferAudioListBinding
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

class ReferAudioListActivity : BaseActivity<ActivityReferAudioListBinding>() {
    private val viewModel by viewModels<ReferAudioListViewModel>()
    /**
     * Lazy, so the player is made when the adapter is first built; the adapter and the callbacks
     * below use this one instance.
     */
    val player by lazy {
        CommonExoplayer(context = this)
    }

    private val adapter by lazy {
        ReferAudioAdapter(player)
    }
    override fun createBinding(): ActivityReferAudioListBinding =
        ActivityReferAudioListBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra gives 0. Only type 4 swaps the title, and every other value keeps the
        // layout's title.
        viewModel.audioId = intent.getIntExtra("audio_type", 0)
        if(viewModel.audioId == 4){
            binding.titleBar.setTitle("选择历史改编歌曲")
        }
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        adapter.actionListener = object : ReferAudioAdapter.OnItemActionListener {
            // "Use" on a row hands the reference audio to the lyric / hot-song remix page that
            // opened this list, then closes the list.
            override fun onItemClick(model: SunoReferAudioModel) {
                player.pause()
                LiveEventBus.get(ReferAudioListSelectEvent::class.java)
                    .post(ReferAudioListSelectEvent(model))
                finish()
            }
        }
        val pageHelper = PageListHelper<Any>(binding.refreshRecyclerView, adapter, this, viewModel)
        pageHelper.loadMore()

        player.playerListener = object: CommonExoplayer.OnPlayerListener(){
            override fun onPlayingChanged(isPlaying: Boolean) {
                // NO_POSITION means no row is playing, so nothing is redrawn; with playingPosition
                // 3, only row 3 is rebound to show its play state.
                adapter.playingPosition.takeIf { it != RecyclerView.NO_POSITION }?.run {
                    adapter.notifyItemChanged(this)
                }
            }

            override fun onProgress(progress: Long, buffered: Long) {
                // Progress ticks redraw the row only while audio plays, so a paused preview stops
                // rebinding it.
                if (player.isPlaying()) {
                    adapter.playingPosition.takeIf { it != RecyclerView.NO_POSITION }?.run {
                        adapter.notifyItemChanged(this)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

}
