/*
 * Holds the shared state for a recording screen that scrolls lyrics: the work project, player
 * references, scroll indexes and LiveData flags. initialize must run first. It stores the
 * references, sets progress to 0 and every flag to false, and rebuilds the per-sentence custom
 * timings.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.newexoplayer.CommonExoplayer
import com.galnelio.createmusic.work.helper.RecordingPlayer
import com.galnelio.createmusic.work.model.WorkProject

class RecordingLyricScrollViewModel : BaseViewModel() {

    // 基础数据
    var workProject: WorkProject? = null
        private set
    var recordingPlayer: RecordingPlayer? = null
        private set
    var exoPlayer: CommonExoplayer? = null
        private set
    var currentIndex = 0
    @JvmField var scrollStartIndex = 0

    // LiveData 状态
    val progress = MutableLiveData<Int>()
    val isAutoScrolling = MutableLiveData<Boolean>()
    val isUserScrolling = MutableLiveData<Boolean>()
    val isPaused = MutableLiveData<Boolean>()
    val isLoopEnabled = MutableLiveData<Boolean>()

    /** Each new value asks the lyric list to advance one line (the "next" button while looping). */
    val nextLineEvent = MutableLiveData<Long>()

    fun sendNext() {
        // Each call gives a new count (1, 2, 3…), so no two events carry the same value. Because
        // it uses setValue, it must run on the main thread.
        nextLineEvent.value = (nextLineEvent.value ?: 0L) + 1L
    }

    fun initialize(
        workProject: WorkProject,
        recordingPlayer: RecordingPlayer?,
        exoPlayer: CommonExoplayer?,
    ) {
        this.workProject = workProject
        this.recordingPlayer = recordingPlayer
        this.exoPlayer = exoPlayer
        progress.value = 0
        isAutoScrolling.value = false
        isUserScrolling.value = false
        isPaused.value = false
        isLoopEnabled.value = false
        // 初始化 customLyricTimings，每句歌词对应一个初始值 0
        val lyricTime = arrayListOf<Float>()
        // With three sentences, the project's existing customLyricTimings is replaced by [0f, 0f,
        // 0f], so its size matches the sentence count.
        workProject.lyric.sentences.forEachIndexed { idx, _ ->
            lyricTime.add(0f)
        }
        workProject.customLyricTimings = lyricTime
    }
}
