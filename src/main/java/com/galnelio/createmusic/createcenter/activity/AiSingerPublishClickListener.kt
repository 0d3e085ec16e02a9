/*
 * Handles four clicks on the AI singer publish screen, chosen by caseIndex. Case 0 opens a report
 * dialog, case 1 opens publishing for the work, case 2 starts recording over the work, and any
 * other index toggles playback. Cases 1 and 2 share the activity's isReady flag, so
 * finishAISingerTask runs at most once whichever button is pressed first. Both cases also ignore
 * rapid repeat taps and do nothing when workProject is null.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.dialog.ReportDialog
import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.ReportUserUtil
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.activity.WorkPublishActivity
import com.galnelio.createmusic.work.helper.AudioHelper
import io.reactivex.schedulers.Schedulers

class AiSingerPublishClickListener(val activity: AiSingerPublishActivity, val caseIndex: Int) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (caseIndex) {
            0 -> {
                val dialog = ReportDialog.createAndShow(activity)
                dialog.setConfirmListener(ReportConfirmListener())
                return
            }
            1 -> {
                if (UiUtil.isFastDoubleClick()) {
                    return
                } else {
                    ReportUserUtil.reportUserEvent("AISingerWorkPublish")
                    activity.workProject?.let {
                        // The task is reported as finished only once
                        if (!activity.isReady) {
                            activity.viewModel.finishAISingerTask()
                            activity.isReady = true
                        }
                        WorkPublishActivity.start(activity, it)
                    }
                    return
                }
            }
            2 -> {
                if (UiUtil.isFastDoubleClick()) {
                    return
                } else {
                    activity.workProject?.let {
                        ReportUserUtil.reportUserEvent("AISingerWorkSing")
                        if (!activity.isReady) {
                            activity.viewModel.finishAISingerTask()
                            activity.isReady = true
                        }
                        // If the normal work file path is valid, recording starts at once.
                        // Otherwise a progress dialog is shown while PadThenRecordRunnable runs on
                        // the io scheduler with the project, dialog and activity, which keeps that
                        // work off the main thread.
                        if (CTMFileUtils.checkPathValid(it.workNormalFilePath)) {
                            activity.startRecording()
                        } else {
                            val dialog = CTMProgressDialog.createAndShow(activity)
                            // Pads the work audio in the background, then starts recording.
                            Schedulers.io().scheduleDirect(
                                androidx.media3.common.util.PadThenRecordRunnable(it, dialog, activity, 6)
                            )
                        }
                    }
                    return
                }
            }
            else -> {
                // Whether audio is playing is read from the native RsAudio player, and the play
                // icon is shown only while playback is paused.
                if (RsAudio.isPlaying()) {
                    activity.audioHelper.pausePlayback()
                    activity.binding.ivPlay.visibility = android.view.View.VISIBLE
                } else {
                    activity.audioHelper.mode = AudioHelper.Mode.PLAYING
                    activity.audioHelper.syncProgress()
                    activity.binding.ivPlay.visibility = android.view.View.GONE
                }
                return
            }
        }
    }
}
