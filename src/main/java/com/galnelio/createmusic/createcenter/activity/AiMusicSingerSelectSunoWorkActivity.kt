/*
 * Lets the user pick one of their own works and turns its audio into a local file for tone
 * creation. The list fragment publishes the choice through selectedWorks, downloadWork streams the
 * work's audio into the app's audio directory, and DownloadAudioObserver opens
 * AiMusicSingerCreateToneActivity with that file once the download completes. A tone-finish event
 * is observed through EventObserver for this screen's lifetime.
 */
package com.galnelio.createmusic.createcenter.activity

import android.os.Bundle
import androidx.activity.viewModels
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.common.fragment.CommonMyselfSunoWorkSelectListFragment
import com.galnelio.createmusic.common.viewmodel.CommonMyselfSunoWorkSelectListViewModel
import com.galnelio.createmusic.createcenter.event.AiMusicSingerCreateToneFinishEvent
import com.galnelio.createmusic.databinding.ActivityAiMusicSingerSelectSunoWorkBinding
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.android.schedulers.AndroidSchedulers

class AiMusicSingerSelectSunoWorkActivity : BaseActivity<ActivityAiMusicSingerSelectSunoWorkBinding>() {

    private val viewModel by viewModels<CommonMyselfSunoWorkSelectListViewModel>()

    override fun createBinding(): ActivityAiMusicSingerSelectSunoWorkBinding {
        return ActivityAiMusicSingerSelectSunoWorkBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // replace leaves exactly one list fragment in the container even if one is already there,
        // and commitAllowingStateLoss lets the commit go through after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.flSelectSunoWork, CommonMyselfSunoWorkSelectListFragment())
            .commitAllowingStateLoss()
    }

    override fun onInitView() {
        // Selected works come from the shared view model that the fragment writes to.
        // The picked work's audio is downloaded first; DownloadAudioObserver opens the tone screen
        // with the local file once the download completes.
        viewModel.selectedWorks.observe(this) { work -> downloadWork(work) }

        LiveEventBus.get(AiMusicSingerCreateToneFinishEvent::class.java)
            .observe(this, EventObserver(this, 4))
    }

    private fun downloadWork(work: AiMusicModel?) {
        // Null selections are ignored, and a blank streamUrl has nothing to download, so only the
        // failure toast is shown.
        if (work == null) return
        if (work.streamUrl.isBlank()) {
            CTMToast.showOtherStyledToast("下载失败，请重试")
            return
        }
        // The overlay stays up until DownloadAudioObserver hides it on error or on completion.
        binding.loadingOverlayView.show()
        // The id plus the current millis keeps each download's file name distinct, so picking the
        // same work again writes a new file: id 42 at millis 1000 gives suno_work_42_1000.mp3.
        val file = FileUtils.getOrCreateFile(
            FileUtils.Dir.resolveFilesDir("audio"),
            "suno_work_" + work.id + "_" + System.currentTimeMillis() + ".mp3"
        )
        val task = DownloadTask(work.streamUrl, file.absolutePath)
        task.start()
        // Progress events arrive on the main thread because the observer touches views and starts
        // an activity.
        task.progressSource.observeOn(AndroidSchedulers.mainThread())
            .subscribe(DownloadAudioObserver(this, file.absolutePath, work))
    }

    companion object {
        const val defaultCode = 0
    }
}
