package com.galnelio.createmusic.createcenter.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import com.galnelio.createmusic.R
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.activity.BaseActivity
import com.galnelio.createmusic.common.recycler.BasicListHelper
import com.galnelio.createmusic.createcenter.adapter.SelectAiSingerAdapter
import com.galnelio.createmusic.createcenter.event.BuyAiSingerSuccessEvent
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.createcenter.viewmodel.SelectAiSingerViewModel
import com.galnelio.createmusic.databinding.ActivitySelectAiSingerBinding
import com.galnelio.createmusic.exoplayer.ExoMediaPlayer
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.WorkProject
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Picks the AI singer that sings a finished song (opened from the song publish / draw-music
 * screens with its lyric and song). A row selects the singer (the first is preselected by the view
 * model), the play button previews the singer's voice, and the create button opens
 * AiSingerPublishActivity with the chosen singer and a new work project for the song.
 */
class SelectAiSingerActivity : BaseActivity<ActivitySelectAiSingerBinding, SelectAiSingerViewModel>() {
    val player = ExoMediaPlayer(20L)
    private val adapter = SelectAiSingerAdapter(player)

    companion object {
        @JvmStatic
        fun start(context: Context, lyric: LyricModel, song: SongModel) {
            val intent = Intent(context, SelectAiSingerActivity::class.java)
            intent.putExtra("key_lyric", lyric)
            intent.putExtra("key_song", song)
            context.startActivity(intent)
        }
    }

    override fun getViewModelClass(): Class<SelectAiSingerViewModel> =
        SelectAiSingerViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater): ActivitySelectAiSingerBinding {
        return ActivitySelectAiSingerBinding.inflate(inflater)
    }

    override fun initData() {
        ReportUserUtil.reportUserEvent("AISingerSelect")
        // Both extras are cast without a null check, so the screen must be opened through start().
        val lyric = intent.getSerializableExtra("key_lyric") as LyricModel
        val song = intent.getSerializableExtra("key_song") as SongModel
        binding.titleBar.setTitle("选择AI歌手")
        binding.refreshRecyclerView.recyclerView.adapter = adapter
        BasicListHelper(binding.refreshRecyclerView, adapter, this, viewModel as BaseListViewModel<*>)
            .refreshData()

        // A row selects its singer; exactly one singer stays selected.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { index, singer -> singer.isSelect = index == position }
            adapter.notifyDataSetChanged()
        }
        // The play button previews the singer's voice: the same voice toggles, another restarts.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.select) return@setOnItemChildClickListener
            val singer = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            if (singer.voice == player.dataUrl) {
                if (player.isPlaying) player.pause() else player.play()
            } else {
                player.setDataSource(singer.voice)
                player.prepare()
                player.play()
            }
            adapter.notifyDataSetChanged()
        }

        // The player must exist before any row can play; the adapter holds this same instance.
        player.createPlayer()
        binding.aiMusicBottomView.textCreate.setOnClickListener {
            val singer: AiSingerModel? = adapter.data.firstOrNull { it.isSelect }
            if (singer == null) {
                CTMToast.showOtherStyledToast("请先选择AI歌手")
                return@setOnClickListener
            }
            player.pause()
            adapter.notifyDataSetChanged()
            AiSingerPublishActivity.start(this, singer, WorkProject(lyric, song, "", 0))
        }
    }

    override fun initViewModel() {
        viewModel.userInfo.observe(this) {
            // The bottom button shows the remaining AI singer tickets.
            binding.aiMusicBottomView.setAiTicket(it?.userAccount?.AISingerTicket ?: 0)
        }
        // A purchase from elsewhere reloads the user so the tickets follow (EventObserver 8).
        LiveEventBus.get(BuyAiSingerSuccessEvent::class.java)
            .observe(this, EventObserver<BuyAiSingerSuccessEvent>(this, 8))
    }

    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }
}
