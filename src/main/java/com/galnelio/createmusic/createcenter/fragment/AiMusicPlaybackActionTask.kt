/*
 * Runs one of three actions for the AI music playback screen, picked by type and run when invoked
 * as a no-argument function; each branch yields Unit. Type 1 handles singing. It reports whether
 * the accompaniment was bought, then warns that extraction is still running, refuses while audio
 * is blank, or asks the view model to refresh purchase status with retrySing. Type 0 exports a
 * lyric video behind a progress dialog. Any other type opens a sheet choosing a partial or full
 * audio download.
 */
package com.galnelio.createmusic.createcenter.fragment

import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.DeferredActivityAction
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.VideoExportData
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog

class AiMusicPlaybackActionTask(
    private val fragment: AiMusicPlaybackFragment,
    private val aiMusic: AiMusicModel,
    private val type: Int
) : Function0<Any?> {

    override fun invoke(): Any? =
        when (type) {
            1 -> {
                val purchaseStatus = fragment.purchaseStatus
                val accompany = purchaseStatus?.accompany
                AnalyticsTracker.trackClick(
                    "AI草稿播放详情页",
                    "演唱",
                    mapOf(
                        "has_purchased_accompany" to (accompany != null && accompany.hasPurchased)
                    ),
                    "AI歌曲详情"
                )
                when {
                    // The extraction alert takes precedence over the blank-audio check: a bought
                    // but unfinished accompaniment shows the alert even when the audio is blank.
                    accompany != null && accompany.hasPurchased && !accompany.isCompleted -> {
                        CTMAlert(fragment.requireContext()).apply {
                            title = "伴奏提取中"
                            message = "伴奏正在提取中，预计需要几分钟，请耐心等待"
                            confirmText = "我知道了"
                            cancelText = "取消"
                            confirmHighlighted = false
                            show()
                        }
                    }
                    aiMusic.audio.isBlank() -> {
                        CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                    }
                    else -> {
                        // Singing is not started here directly; the request carries retrySing =
                        // true for whatever reacts to the refreshed purchase status.
                        fragment.viewModel.requestPurchaseStatus(aiMusic.id, retrySing = true)
                    }
                }
                Unit
            }
            0 -> {
                if (aiMusic.audio.isBlank()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                } else {
                    val exporter = fragment.videoLyricsExporter
                    // With no exporter on the fragment the tap does nothing and shows no toast.
                    if (exporter != null) {
                        val progressDialog = CTMProgressDialog.createAndShow(fragment.requireContext())
                        // The dialog is shown and given its cancel hook before the export begins,
                        // so cancelling is possible for the whole export. The cancel hook runs a
                        // DeferredActivityAction with the exporter, the dialog and type 2.
                        progressDialog.setCancelCallback { DeferredActivityAction(exporter, progressDialog, 2).invoke() }
                        val data = VideoExportData.fromAiMusic(aiMusic)
                        exporter.exportVideo(
                            data,
                            DownloadVideoExportCallback(progressDialog, exporter, aiMusic)
                        )
                    }
                }
                Unit
            }
            else -> {
                AiMusicPlaybackFragment.trackClick("下载")
                if (aiMusic.audio.isEmpty()) {
                    CTMToast.showOtherStyledToast("歌曲还在生成中，暂时不能使用该功能")
                } else {
                    CTMActionSheet.Builder(fragment.requireActivity()).apply {
                        setItems(
                            listOf(
                                CTMActionSheet.ItemModel(
                                    fragment.getString(R.string.export_audio_30s),
                                    0
                                ),
                                CTMActionSheet.ItemModel(fragment.getString(R.string.export_audio_all))
                            )
                        )
                        // The first item carries id 0, so tapping it calls downloadMusic. Any
                        // other popId, including the one for the second item, calls
                        // downloadAllMusic.
                        listener = CTMActionSheet.IActionSheetListener { popId, _ ->
                            if (popId == 0) {
                                fragment.downloadMusic()
                            } else {
                                fragment.downloadAllMusic()
                            }
                        }
                        showSheet()
                    }
                }
                Unit
            }
        }
}
