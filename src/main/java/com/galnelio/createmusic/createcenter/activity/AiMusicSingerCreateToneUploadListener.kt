/*
 * Runs after the cover upload. It reads the title and the waveform range, converts the range from
 * seconds to milliseconds, then either trims that range from audioPath into a new mp3 under the
 * audio directory and creates the singer from it, or uses existingAudioPath directly. Upload and
 * trim failures show a toast and hide the loader.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.helper.GetCommonPickTokenHelper
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.weight.CTMToast

class AiMusicSingerCreateToneUploadListener(private val activity: AiMusicSingerCreateToneActivity) :
    GetCommonPickTokenHelper.OnUploadCoverListener {

    override fun onUploadSuccess(coverUrl: String) {
        val title = activity.binding.editName.editableText.toString().trim()
        // The waveform holds seconds: a range of 12 to 42 becomes 12000 to 42000 ms, used for both
        // the trim and createSinger.
        val startTime = activity.binding.audioView.startTime * 1000
        val endTime = activity.binding.audioView.endTime * 1000
        if (activity.existingAudioPath.isEmpty()) {
            // 没有现成音频时，先把选中区间裁剪成新文件
            val outputPath = FileUtils.getOrCreateFile(
                FileUtils.Dir.resolveFilesDir("audio"),
                "singer_tone_${System.currentTimeMillis()}.mp3"
            ).absolutePath
            FFUtil.trimAudioFile(activity.audioPath, outputPath, startTime.toLong(), endTime.toLong(), object :
                FFUtil.FFmpegExecutionCallback {

                override fun onExecutionSuccess() {
                    // Runs only once ffmpeg reports success, so the trimmed file at outputPath has
                    // been written.
                    activity.viewModel.createSinger(
                        startTime, endTime,
                        title, coverUrl, outputPath, ""
                    )
                }

                override fun onExecutionFailure() {
                    CTMToast.showOtherStyledToast("创作失败")
                    activity.binding.loadingView.hide()
                }
            })
        } else {
            activity.viewModel.createSinger(startTime, endTime, title, coverUrl, activity.existingAudioPath, "")
        }
    }

    override fun uploadFailed(errorMessage: String?) {
        CTMToast.showOtherStyledToast(errorMessage)
        activity.binding.loadingView.hide()
    }
}
