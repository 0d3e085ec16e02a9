/*
 * Applies results and events to a CreateAiMusicByLyricFragment as a one-argument function object,
 * casting the untyped argument to whatever the chosen branch expects. The branches update the
 * fragment's bound views and view model, and also show toasts, alerts, an action sheet and
 * analytics events. Branch 9 can start a progress job and polling, and hands the polling result to
 * a fresh instance with id 10, which then settles the same reference audio view. Branch 3 either
 * submits creation or hides loading and shows an error or a confirmation alert.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.analytics.DialogChoiceListener
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.createcenter.activity.CreateCenterCallbacks
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicReferAudioPollingHelper
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoCreateLyricModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.weight.CTMActionSheet
import com.galnelio.createmusic.weight.CTMAlert
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

// One instance per observer or listener; callbackId picks which one it serves.
class LyricFragmentCallback(
    private val fragment: CreateAiMusicByLyricFragment,
    private val callbackId: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts arg without checking it, so the caller must pass the type that matches
     * callbackId; a null or mismatched argument throws a cast exception.
     */
    override fun invoke(arg: Any?) {
        when (callbackId) {
            0 -> {
                fragment.binding.lyricContentView.lyricHint = arg as String
            }
            1 -> {
                CTMToast.showOtherStyledToast("上传失败请重试")
                // Clears the reference audio data and puts the view into status 3, the same view
                // state branches 9 and 10 use for a status-2 reference audio.
                fragment.viewModel.referAudioData.value = null
                fragment.binding.referAudioView.setStatus(3)
            }
            2 -> {
                val list = arg as List<SunoSingerModel>
                // The selection is carried over only when a singer was already selected; otherwise
                // the received flags are left as they are. selectedSinger stays null afterwards,
                // since nothing here assigns it again.
                fragment.selectedSinger?.let { oldSinger ->
                    fragment.selectedSinger = null
                    // Clearing every flag first means at most one item is marked selected after
                    // the lookup.
                    list.forEach { it.isSelected = false }
                    // The match must have the same type. Type 0 matches on localSingerModel
                    // gender, and type 2 on serverSingerModel id, so an old type-2 singer with id
                    // 5 selects the first type-2 item with id 5. Any other type never matches,
                    // which leaves nothing selected.
                    val newSinger = list.firstOrNull { singer ->
                        if (singer.type != oldSinger.type) {
                            false
                        } else {
                            when (singer.type) {
                                0 -> singer.localSingerModel?.gender == oldSinger.localSingerModel?.gender
                                2 -> singer.serverSingerModel?.id == oldSinger.serverSingerModel?.id
                                else -> false
                            }
                        }
                    }
                    newSinger?.isSelected = true
                }
                // The list is pushed to the view whether or not a selection was restored.
                fragment.binding.singerView.setData(list)
            }
            3 -> {
                val singer = arg as ServerSunoSingerModel?

                if (!fragment.isVisible || !fragment.isResumed) {
                    AnalyticsTracker.trackClick(
                        pageId = "作词写歌",
                        elementId = "生成流程中断",
                        source = "AI写歌创作页",
                        properties = mapOf("reason" to "音色校验返回时页面未处于前台，未继续创建任务")
                    )
                    return
                }

                if (singer == null) {
                    LiveEventBus.get(ShowLoadingEvent::class.java).post(ShowLoadingEvent(false))
                    CTMToast.showOtherStyledToast("该音色暂时不可用")
                } else if (singer.status != 3) {
                    fragment.submitCreate()
                } else {
                    LiveEventBus.get(ShowLoadingEvent::class.java).post(ShowLoadingEvent(false))
                    fragment.context?.let { it ->
                        CTMAlert(it).apply {
                            title = "音色信息"
                            message = "您选择音色需要再次进行声音验证，请问是否继续？"
                            cancelText = "取消"
                            confirmText = "继续"
                            confirmListener = CTMAlert.OnClickConfirmListener {
                                // Confirming clears the current selection, then calls selectSinger
                                // with the checked singer.
                                fragment.selectedSinger = null
                                fragment.selectSinger(singer)
                            }
                            cancelListener = CreateCenterCallbacks(17)
                        }
                    }?.show()
                }
            }
            4 -> {
                val singer = arg as ServerSunoSingerModel
                fragment.binding.singerView.scrollToServerSinger(singer)
            }
            5 -> {
                // A null work is still stored under the key, and the result is delivered anyway.
                val work = arg as CreateSunoWorkModel?
                val bundle = Bundle().apply { putSerializable("create_work", work) }
                fragment.parentFragmentManager.setFragmentResult("lyric_create_work_finish", bundle)
            }
            6 -> {
                fragment.binding.lyricContentView.setLyricLoading(arg as Boolean)
            }
            7 -> {
                (arg as SunoCreateLyricModel?)?.let { model ->
                    if (!model.text.isNullOrEmpty()) {
                        model.title?.let {
                            fragment.binding.lyricContentView.setTitle(it)
                        }
                        fragment.binding.lyricContentView.setLyric(model.text)
                    } else {
                        CTMToast.showOtherStyledToast("歌词生成失败，请重试")
                    }
                } ?: CTMToast.showOtherStyledToast("歌词生成失败，请重试")
            }
            8 -> {
                val elementId = arg as String
                // Only these three element ids carry a percentage taken from the weight view; any
                // other id goes to the static trackClick with no properties.
                val percentage = when (elementId) {
                    "调整风格描述" -> fragment.binding.weightSettingView.styleDescriptionWeight
                    "调整创意发散" -> fragment.binding.weightSettingView.creativeDivergenceWeight
                    "调整旋律灵感" -> fragment.binding.weightSettingView.melodyInspirationWeight
                    else -> null
                }
                if (percentage != null) {
                    AnalyticsTracker.trackClick(
                        pageId = "作词写歌",
                        elementId = elementId,
                        source = "AI写歌创作页",
                        properties = mapOf("percentage" to percentage)
                    )
                } else {
                    CreateAiMusicByLyricFragment.trackClick(elementId)
                }
            }
            9 -> {
                val model = arg as SunoReferAudioModel?
                fragment.binding.weightSettingView.setMelodyWeightVisible(model != null && model.status == 0)
                // A null model resets the view to status 0 and stops, so no title, waveform or
                // polling is set.
                if (model == null) {
                    fragment.binding.referAudioView.setStatus(0)
                    return
                }

                fragment.binding.referAudioView.setSunoReferAudioModel(model)
                fragment.binding.referAudioView.setTitle(model.title)
                // Status 0 shows view status 2 with a waveform, and status 2 shows view status 3.
                // Any other status, for example 1, shows view status 1, starts the progress job
                // and begins polling.
                when (model.status) {
                    0 -> {
                        fragment.binding.referAudioView.setStatus(2)
                        fragment.binding.referAudioView.setWaveformData(model.waveDataOrDefault)
                    }
                    2 -> {
                        fragment.binding.referAudioView.setStatus(3)
                    }
                    else -> {
                        fragment.binding.referAudioView.setStatus(1)
                        fragment.binding.referAudioView.startProgressJob(fragment.lifecycleScope)

                        // The progress job and the polling both run in the fragment's
                        // lifecycleScope, and the polling result arrives at branch 10.
                        AiMusicReferAudioPollingHelper.startPolling(
                            fragment.lifecycleScope,
                            LyricFragmentCallback(fragment, 10)
                        )
                    }
                }
            }
            10 -> {
                val model = arg as SunoReferAudioModel
                // The progress job started in branch 9 is cancelled before the outcome is checked,
                // whatever the outcome is.
                fragment.binding.referAudioView.progressJob?.cancel()
                // Status 2 shows the model's error message and clears both currentReferAudio and
                // referAudioData.
                if (model.status == 2) {
                    CTMToast.showOtherStyledToast(model.errorMsg)
                    fragment.binding.referAudioView.setStatus(3)
                    fragment.viewModel.currentReferAudio = null
                    fragment.viewModel.referAudioData.value = null
                } else {
                    fragment.binding.referAudioView.setStatus(2)
                    fragment.binding.referAudioView.setWaveformData(model.waveDataOrDefault)
                    fragment.binding.weightSettingView.setMelodyWeightVisible(true)
                }
            }
            else -> {
                // This branch serves every callbackId outside 0 to 10, and expects a non-null
                // server singer.
                val singer = arg as ServerSunoSingerModel
                val operations = arrayListOf(
                    CTMActionSheet.ItemModel("删除", 1),
                    CTMActionSheet.ItemModel("修改信息", 0)
                )
                val builder = CTMActionSheet.Builder(fragment.requireActivity())
                builder.setItems(operations)
                // The two items carry values 1 and 0, and the choice is handled by a
                // DialogChoiceListener built with the fragment, the singer and 19.
                builder.listener = DialogChoiceListener(fragment, singer, 19)
                builder.showSheet()
            }
        }
    }
}
