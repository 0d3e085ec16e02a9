/*
 * Reacts to the end of a work's audio download started by AiMusicSingerSelectSunoWorkActivity;
 * progress events and the disposable are ignored.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.download.model.ProgressModel
import com.galnelio.createmusic.weight.CTMToast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class DownloadAudioObserver(
    private val activity: AiMusicSingerSelectSunoWorkActivity,
    private val filePath: String?,
    private val model: AiMusicModel
) : Observer<ProgressModel> {
    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: ProgressModel) {
    }

    /**
     * Both terminal events hide the overlay shown when the download began; on failure the user
     * stays on the list and sees the failure toast.
     */
    override fun onError(e: Throwable) {
        activity.binding.loadingOverlayView.hide()
        CTMToast.showOtherStyledToast("下载失败，请重试")
    }

    /**
     * On completion, the local file path and the work's id are passed to
     * AiMusicSingerCreateToneActivity as key_audio_file_path and key_suno_id.
     */
    override fun onComplete() {
        activity.binding.loadingOverlayView.hide()
        val intent = Intent(activity, AiMusicSingerCreateToneActivity::class.java)
        intent.putExtra("key_audio_file_path", filePath!!)
        intent.putExtra("key_suno_id", model.id)
        activity.startActivity(intent)
    }
}
