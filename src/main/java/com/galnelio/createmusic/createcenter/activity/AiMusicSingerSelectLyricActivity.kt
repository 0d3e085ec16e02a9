package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.recycler.PageListHelper
import com.galnelio.createmusic.createcenter.adapter.AiMusicSingerSelectLyricAdapter
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.createcenter.event.VoiceCloneRecordFinishEvent
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicSingerSelectLyricViewModel
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerSelectLyricBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicSingerSelectLyricActivity : BaseActivity<ActivityAiMusicSingerSelectLyricBinding>() {

    private val viewModel by viewModels<AiMusicSingerSelectLyricViewModel>()
    private val lyricAdapter = AiMusicSingerSelectLyricAdapter(null, 3)
    private val modeLazy = lazy { intent.getIntExtra("key_mode", 0) }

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

        binding.refreshRecyclerView.recyclerView.adapter = lyricAdapter
        // Starts loading the first page right after the adapter is attached.
        PageListHelper(binding.refreshRecyclerView, lyricAdapter, this, viewModel).loadMore()

        lyricAdapter.b = ChildClickHandler(this, 12)
    }

    override fun onInitView() {
        // Only mode 2 listens for the voice clone recording finishing; other modes skip it.
        when (modeLazy.value) {
            2 -> {
                LiveEventBus.get(VoiceCloneRecordFinishEvent::class.java)
                    .observe(this, SelectLyricFinishObserver(this, 0))
            }
        }

        // Registered in every mode, tied to this activity's lifecycle.
        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java)
            .observe(this, SelectLyricFinishObserver(this, 1))
    }

    companion object {
        const val defaultCode = 0
    }
}
