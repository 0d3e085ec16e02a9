package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMusicSingerSelectLyricAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.VoiceCloneRecordFinishEvent
import com.galnelio.createmusic.createcenter.model.SingerLyricModel
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicSingerSelectLyricViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerSelectLyricBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicSingerSelectLyricActivity : BaseActivity<ActivityAiMusicSingerSelectLyricBinding>() {

    private val viewModel by viewModels<AiMusicSingerSelectLyricViewModel>()
    val lyricAdapter = AiMusicSingerSelectLyricAdapter(null, 3)
    /** 0: AI singer tone (singer create), 2: voice clone sample — sent by the openers as "key_from". */
    val modeLazy = lazy { intent.getIntExtra("key_from", 0) }

    override fun createBinding() = ActivityAiMusicSingerSelectLyricBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // The page view is tracked only in mode 0 and only on first creation, not after recreation
        // from saved state.
        if (modeLazy.value == 0 && savedInstanceState == null) {
            AnalyticsTracker.trackPageView(
                "选择歌词",
                "人声音色"
            )
        }

        // Starts loading the first page; the helper attaches the adapter.
        PageListHelper<SingerLyricModel>(binding.refreshRecyclerView, lyricAdapter, this, viewModel).loadMore()

        // A lyric opens the recording screen in this screen's mode; the recording's finish event
        // closes this list (SelectLyricFinishObserver).
        lyricAdapter.setOnItemClickListener { _, _, position ->
            val item = lyricAdapter.items.getOrNull(position) ?: return@setOnItemClickListener
            // The recording screen numbers its modes the other way round: 0 records a voice-clone
            // sample (posts VoiceCloneRecordFinishEvent), 2 records an AI singer tone.
            val recordMode = if (modeLazy.value == 2) 0 else 2
            AiMusicRecordActivity.start(this, item.title, recordMode, 0, item.lyric)
        }
    }

    override fun onInitView() {
        // Only mode 2 listens for the voice clone recording finishing; other modes skip it.
        when (modeLazy.value) {
            2 -> {
                LiveEventBus.get(VoiceCloneRecordFinishEvent::class.java)
                    .observe(this, SelectLyricFinishObserver(this, 0) as androidx.lifecycle.Observer<VoiceCloneRecordFinishEvent>)
            }
        }

        // Registered in every mode, tied to this activity's lifecycle.
        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java)
            .observe(this, SelectLyricFinishObserver(this, 1) as androidx.lifecycle.Observer<AiMusicSingerCreateToneFinishEvent>)
    }

    companion object {
        const val defaultCode = 0
    }
}
