/*
 * Reacts to loading and playback results for the recording screen as an androidx Observer, where
 * the kind fixed at construction decides how each value is read: a voice to load, an exit request,
 * a seek time, the accompaniment outcome, a newly recorded voice, or the voice download outcome.
 * Each branch casts the value to its type and then drives the activity's audio helper, indicator
 * view or lifecycle.
 */
package com.galnelio.createmusic.work.activity

import androidx.lifecycle.Observer
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.galnelio.createmusic.work.utils.RecordingFileUtil

/**
 * Every kind above 4 takes the Boolean branch, and a kind paired with the wrong payload type
 * throws at its cast.
 */
class RecordingDownloadCallback<T>(
    private val activity: RecordingActivity,
    private val kind: Int
) : Observer<T> {
    override fun onChanged(value: T) {
        val data: Any? = value
        when (kind) {
            0 -> {
                val voiceBean = data as RecordingVoiceBean?
                val helper = activity.audioHelper
                if (voiceBean != null) {
                    helper.setVoiceFilePath(voiceBean.voiceFilePath)
                }
                activity.binding.indicatorContainer.binding.viewIndicator.invalidate()
            }
            1 -> {
                activity.showExitDialog()
            }
            2 -> {
                val timeMills = data as Long
                activity.binding.indicatorContainer.setCurTime(timeMills)
                activity.audioHelper.seekTo(timeMills)
            }
            3 -> {
                val isGrove = data as Boolean
                activity.isSaved = isGrove
                // On true, singType 0 needs no voice, so setup finishes at once; singType 1 or 2
                // first downloads the voice; any other value does nothing more. On false, the
                // partial accompaniment and song files are removed and the screen closes.
                if (isGrove) {
                    val singType = activity.workProject?.singType
                    if (singType == 0) {
                        activity.onAudioHelperReady()
                    } else if (singType == 1 || singType == 2) {
                        activity.workProject?.let { project ->
                            activity.viewModel.downloadVoice(project, 0)
                        }
                    }
                } else {
                    CTMFileUtils.deleteFileByPath(activity.workProject?.accompanyFilePath)
                    CTMFileUtils.deleteFileByPath(activity.workProject?.songFilePath)
                    CTMToast.showOtherStyledToast("下载伴奏失败，请重新进入")
                    activity.finish()
                }
            }
            4 -> {
                val downloadedBean = data as RecordingVoiceBean?
                activity.audioHelper.setRecordingVoice(downloadedBean)
                val indicatorView = activity.binding.indicatorContainer.binding.viewIndicator
                // The empty list keeps the indicator's per-voice lists aligned by index with the
                // voices, since VoiceDeleteHandler removes entries by that same index.
                indicatorView.voiceDataList.add(ArrayList())
                indicatorView.invalidate()
            }
            else -> {
                // 5
                val voiceFlag = data as Boolean
                if (voiceFlag) {
                    activity.onAudioHelperReady()
                } else {
                    activity.workProject?.let { project ->
                        RecordingFileUtil.deleteWork(project.id)
                        CTMToast.showOtherStyledToast("下载人声失败，请重新进入")
                        activity.finish()
                    }
                }
            }
        }
    }
}
