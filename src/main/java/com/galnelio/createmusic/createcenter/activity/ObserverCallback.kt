/*
 * Reacts to values observed on the AI music lyric scroll screen, and mode decides how the value is
 * read. Modes 0 and 1 drive the activity's player from a play-state code or a playing flag. Mode 2
 * rebuilds the lyric timing in the work data and saves it through the view model. Any other mode
 * handles the save result, which on success posts events and closes the screen.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.createcenter.event.AiMusicLyricModifySuccessEvent
import com.galnelio.createmusic.createcenter.viewmodel.AiMusicLyricScrollViewModel
import com.galnelio.createmusic.record.model.WorkData
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.work.event.WorkContentChangedEvent
import com.jeremyliao.liveeventbus.LiveEventBus

class ObserverCallback(val activity: AiMusicLyricScrollActivity, val mode: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val playState = p1 as Int?
                if (playState == 1) {
                    if (activity.exoplayer.currentUrl().isNotEmpty()) {
                        activity.exoplayer.play()
                    } else {
                        activity.exoplayer.playUrl(activity.workProject?.workNormalFilePath)
                    }
                } else if (playState == 2) {
                    activity.exoplayer.pause()
                }
            }

            1 -> {
                val isPlaying = p1 as Boolean
                if (isPlaying) {
                    activity.exoplayer.play()
                } else {
                    activity.exoplayer.pause()
                }
            }

            2 -> {
                val reset = p1 as Boolean
                if (reset) {
                    val project = activity.workProject
                    val startTimings = project?.customLyricTimings
                    if (startTimings.isNullOrEmpty()) {
                        return
                    } else {
                        // 每句的结束时间取下一句的开始时间，最后一句取伴奏时长
                        val projectDurationSeconds = (activity.workProject?.accompanyDuration ?: 0L) / 1000f
                        // Example: starts [0.0, 12.5, 30.0] with accompanyDuration 45000 give ends
                        // [12.5, 30.0, 45.0]. With no duration the last end is 0.
                        val endTimings = List(startTimings.size) { i ->
                            startTimings.getOrNull(i + 1) ?: projectDurationSeconds
                        }

                        // 更新 WorkData 中的时间轴并保存自身数据
                        val rawData = activity.workInfo?.data ?: activity.aiMusic?.data
                        var workData: WorkData? = null
                        if (!rawData.isNullOrBlank()) {
                            try { workData = GsonUtil.getGson().fromJson(rawData, WorkData::class.java) } catch (_: Throwable) {}
                        }
                        if (workData == null) {
                            workData = WorkData()
                        }
                        workData.setCustomLyricTiming(ArrayList(startTimings))
                        workData.customLyricEndTimings = ArrayList(endTimings)
                        val json = GsonUtil.getGson().toJson(workData)
                        val workInfo = activity.workInfo
                        val vm = activity.aiMusicViewModel
                        // A saved work is updated by its id; otherwise the AI music is saved with
                        // its title and lyric. If neither is present, nothing is saved and no
                        // result follows.
                        if (workInfo != null) {
                            vm.saveWork(workInfo.id, json)
                        } else {
                            activity.aiMusic?.let { vm.save(it.id, it.title, it.lyric, json) }
                        }
                    }
                }
            }

            else -> {
                val result = p1 as AiMusicLyricScrollViewModel.SaveResult
                when (result) {
                    AiMusicLyricScrollViewModel.SaveResult.Success -> {
                        CTMToast.showStyledToast("歌词滚动设置成功")
                        // Posts one event for each source that is present, the changed work and
                        // the modified music, before finish() closes the screen.
                        activity.workInfo?.let { work ->
                            LiveEventBus.get(WorkContentChangedEvent::class.java).post(
                                WorkContentChangedEvent(
                                    work.id,
                                    work.work.title.orEmpty(),
                                    work.lyric.sentences.orEmpty()
                                )
                            )
                        }
                        activity.aiMusic?.id?.let { musicId ->
                            LiveEventBus.get(AiMusicLyricModifySuccessEvent::class.java)
                                .post(AiMusicLyricModifySuccessEvent(musicId))
                        }
                        activity.finish()
                    }
                    is AiMusicLyricScrollViewModel.SaveResult.Error -> {
                        // A blank error message is replaced by the generic save-failed text.
                        CTMToast.showOtherStyledToast(result.message.ifBlank { "保存失败，请稍后重试" })
                    }
                }
            }
        }
    }
}
