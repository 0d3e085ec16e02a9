/*
 * Download progress listener that mirrors progress into the update view's bar and title, and hides
 * the view when the download ends or fails.
 */
package com.galnelio.createmusic.home.view

import android.view.View
import com.galnelio.createmusic.home.util.DownloadProgressCallBack
import com.galnelio.createmusic.weight.CTMToast

class UpdateProgressCallback(private val updateView: UpdateAppView) : DownloadProgressCallBack {
    override fun onProgress(progress: Int) {
        updateView.binding.progressBar.progress = progress
        // These writes touch views, so the caller must deliver the callbacks on the main thread.
        updateView.binding.title.text = "版本更新中 ${progress}%"
    }

    override fun onError(throwable: Throwable) {
        CTMToast.showOtherStyledToast("下载失败")
        updateView.visibility = View.GONE
    }

    override fun onComplete() {
        updateView.visibility = View.GONE
    }
}
