/*
 * Shows a video export in a progress dialog. Progress updates the dialog, success closes it and
 * shares the video under the song's title, and failure closes it and shows the error as a toast.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.createcenter.helper.VideoLyricsExporter
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog

class DownloadVideoExportCallback(
    private val progressDialog: CTMProgressDialog,
    private val videoLyricsExporter: VideoLyricsExporter,
    private val masterModel: AiMusicModel
) : VideoLyricsExporter.ExportCallback {

    override fun onProgress(progress: Int, message: String) {
        // A fixed message is shown and the incoming message is ignored.
        progressDialog.setMessage("正在合成视频，请勿离开当前页面")
        // Clamped so that, for example, 120 shows as 100 and -5 as 0.
        progressDialog.setProgress(progress.coerceIn(0, 100))
    }

    override fun onSuccess(videoPath: String) {
        progressDialog.dismiss()
        videoLyricsExporter.shareVideo(videoPath, masterModel.title)
    }

    override fun onFailure(errorMsg: String) {
        progressDialog.dismiss()
        CTMToast.showOtherStyledToast(errorMsg)
    }
}
