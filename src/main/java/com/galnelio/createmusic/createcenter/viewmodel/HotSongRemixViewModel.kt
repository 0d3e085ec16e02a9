/*
 * Holds the UI state for remixing a hot song as LiveData: the uploaded reference audio, upload
 * errors, lyric rewrite progress and results, and singer options. Public methods launch coroutines
 * in viewModelScope that call extension functions, such as createCoverAudio and the rewriteLyric
 * overload, which write back into these fields. Uploads and rewrites capture requestVersion when
 * they start, and reset() increments it, so late results from earlier requests are ignored.
 * referAudio must match the given audio id before rewriteLyric or updateRewrittenLyric take
 * effect.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.model.LocalSunoSingerModel
import com.galnelio.createmusic.createcenter.model.RewrittenLyricState
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HotSongRemixViewModel : BaseViewModel() {
    val referAudioData = MutableLiveData<SunoReferAudioModel?>()
    val uploadError = MutableLiveData<Boolean>()
    val taskState = MutableLiveData<Any?>()
    val dataState = MutableLiveData<Any?>()
    val toastEvent = SingleLiveEvent<CreateSunoWorkModel>()
    val messageEvent = SingleLiveEvent<ServerSunoSingerModel>()
    val loadingState = MutableLiveData(false)
    /**
     * This is the same object as loadingState, so a write through either name reaches observers of
     * both.
     */
    val rewriteLoading: MutableLiveData<Boolean> = loadingState
    val rewrittenLyricState = MutableLiveData<RewrittenLyricState?>()
    /**
     * This is the same object as rewrittenLyricState, not a copy.
     */
    val rewrittenLyric: MutableLiveData<RewrittenLyricState?> = rewrittenLyricState
    /**
     * A plain copy of the last accepted model, read synchronously to check that an audioId still
     * refers to the current reference.
     */
    var referAudio: SunoReferAudioModel? = null

    // Bumped on reset so that results of older requests are dropped
    @Volatile
    var requestVersion = 0
    /**
     * Kept so reset() can cancel an in-flight lyric rewrite.
     */
    var rewriteJob: Job? = null

    /**
     * While true, createHotSongRewriteTask returns without starting another task.
     */
    var taskRunning = false

    internal fun trackUploadFailure(reason: String) {
        AnalyticsTracker.trackClick(
            "热歌改编",
            "改编歌曲上传失败",
            mapOf("reason" to reason),
            "AI写歌创作页"
        )
    }

    fun reset() {
        // The version is incremented before cancelling and clearing, so a coroutine that checks
        // after this point discards its result.
        requestVersion++
        rewriteJob?.cancel()
        rewriteJob = null
        loadingState.value = false
        rewrittenLyricState.value = null
        uploadError.value = false
        referAudio = null
        referAudioData.value = null
    }

    fun createHotSongRewriteTask(
        context: Context,
        lyric: String,
        title: String,
        model: String,
        coverAudioId: String?,
        showTags: String,
        selectedTemplateId: String?,
        singerId: String?,
        gender: String?,
        selectedPinyins: List<String>,
        audioWeight: Float,
        styleWeight: Float,
        weirdnessConstraint: Float
    ) {
        // A repeated call while a task is marked running is ignored.
        if (taskRunning) return
        taskRunning = true
        // The global loading indicator is posted on the event bus before the coroutine starts.
        CommonUtils.postLoadingEvent(true, LiveEventBus.get(ShowLoadingEvent::class.java))
        AnalyticsTracker.trackEvent("热歌改编", "开始创建歌曲任务", category = "AI写歌创作页")

        viewModelScope.launch {
            runHotSongRewriteTask(
                singerId,
                showTags,
                lyric,
                context,
                selectedPinyins,
                selectedTemplateId,
                title,
                model,
                gender,
                coverAudioId,
                audioWeight,
                styleWeight,
                weirdnessConstraint
            )
        }
    }

    fun deleteCoverAudio(id: String) {
        viewModelScope.launch {
            requestDeleteCoverAudio(id)
        }
    }

    fun deleteSinger(id: String) {
        viewModelScope.launch {
            requestDeleteSinger(id)
        }
    }

    /**
     * Builds three local options with ids "0", "1" and "2", preselects the first, and hands the
     * list to requestSingerList.
     */
    fun loadSingerList() {
        val singerList: MutableList<SunoSingerModel> = ArrayList()
        singerList.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    "随机",
                    R.drawable.icon_singer_random,
                    "0"
                )
            )
        )
        singerList.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    "男声",
                    R.drawable.icon_singer_male,
                    "1"
                )
            )
        )
        singerList.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    "女声",
                    R.drawable.icon_singer_female,
                    "2"
                )
            )
        )
        singerList[0].isSelected = true
        viewModelScope.launch {
            requestSingerList(singerList)
        }
    }

    fun uploadLocalMp3(context: Context, title: String, localPath: String) {
        // Captured before launching, so a reset() during the upload makes its result stale.
        val currentVersion = requestVersion
        uploadError.value = false
        trackEventStart()
        viewModelScope.launch {
            uploadMp3Token(currentVersion, context, localPath, title)
        }
    }

    private fun trackEventStart() {
        AnalyticsTracker.trackEvent("热歌改编", "改编歌曲开始上传", category = "AI写歌创作页")
    }

    fun rewriteLyric(
        audioId: String,
        sourceLyric: String,
        pronunciationLyric: String?,
        prompt: String,
        currentTitle: String
    ) {
        // Requires no rewrite in progress, a current referAudio with this id, a non-blank source
        // lyric, and at least one non-blank prompt. For example, a null pronunciationLyric with a
        // prompt of " " returns without a request.
        if (loadingState.value == true) return
        val currentReferAudio = referAudio ?: return
        if (currentReferAudio.id != audioId || sourceLyric.isBlank()) return
        val hasLyricPrompt = !pronunciationLyric.isNullOrBlank()
        val hasStylePrompt = prompt.isNotBlank()
        if (!hasLyricPrompt && !hasStylePrompt) return

        val currentVersion = requestVersion
        // Set synchronously before launching, so a second call returns at the first check.
        loadingState.value = true
        // Stored so reset() can cancel it.
        rewriteJob = viewModelScope.launch {
            rewriteLyric(
                currentVersion,
                audioId,
                sourceLyric,
                pronunciationLyric,
                prompt,
                currentTitle
            )
        }
    }

    /**
     * The state is replaced only when audioId is the current reference and no rewrite is loading.
     */
    fun updateRewrittenLyric(audioId: String, title: String, lyric: String) {
        if (referAudio?.id != audioId) return
        if (loadingState.value == true) return
        rewrittenLyricState.value = RewrittenLyricState(audioId, lyric, title)
    }

}
