package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkSelectListFragment
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkSelectListViewModel
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerSelectSunoWorkBinding
import com.jeremyliao.liveeventbus.LiveEventBus

class AiMusicSingerSelectSunoWorkActivity : BaseActivity<ActivityAiMusicSingerSelectSunoWorkBinding>() {

    private val viewModel by viewModels<CommonMyselfSunoWorkSelectListViewModel>()

    override fun createBinding(): ActivityAiMusicSingerSelectSunoWorkBinding {
        return ActivityAiMusicSingerSelectSunoWorkBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Replaces rather than adds, so recreation does not stack a second list fragment; state
        // loss is tolerated if committed after onSaveInstanceState.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flSelectSunoWork, CommonMyselfSunoWorkSelectListFragment())
            .commitAllowingStateLoss()
    }

    override fun onInitView() {
        // Selected works come from the shared view model that the fragment writes to.
        viewModel.selectedWorks.observe(this, CreateCenterEventHandler(this, 5))

        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java)
            .observe(this, EventObserver(this, 4))
    }

    companion object {
        const val defaultCode = 0
    }
}
