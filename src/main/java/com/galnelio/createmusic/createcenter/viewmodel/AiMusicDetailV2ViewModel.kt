/*
 * Loads an AI-generated song, polls its generation task until audio exists, tracks whether its
 * accompaniment has been bought and finished, and builds a recording project when the user sings.
 * State reaches the UI through LiveData: uiState holds loading, song and error, purchaseStatus
 * holds the latest purchase response, and one-shot events carry either a WorkProject or a song id
 * to buy accompaniment for. sing needs a fresh purchase status, so it fetches one first and
 * re-enters through retrySing. monitorAccompanyGeneration is a suspend loop that the caller runs
 * in its own coroutine, and it refreshes status only once currentMusicId is set.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.newnetwork.RetrofitHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.AiWorkPurchaseStatus
import com.galnelio.createmusic.createcenter.utils.AiMusicUtils
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.api.AiWorkApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.work.model.WorkProject
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AiMusicDetailV2ViewModel : ViewModel() {

    /**
     * Polling coroutine for the generation task; a new one starts only when this is null or
     * finished.
     */
    private var pollingJob: Job? = null
    private var singJob: Job? = null
    /**
     * Replaced on each requestPurchaseStatus call, which cancels the previous job so only the
     * latest response is applied.
     */
    private var purchaseStatusJob: Job? = null
    private val sunoApi by lazy { RetrofitHelper.createService(SunoApi::class.java) }
    private val aiWorkApi by lazy { RetrofitHelper.createService(AiWorkApi::class.java) }
    /**
     * Starts non-null because every update is a copy of the current value; a null value would make
     * those updates do nothing.
     */
    private val _uiState = MutableLiveData<AiMusicDetailV2UiState?>(AiMusicDetailV2UiState(false, null, null))
    val uiState: LiveData<AiMusicDetailV2UiState?> = _uiState

    private val _deletedMusicId = MutableLiveData<String?>()
    val deletedMusicId: LiveData<String?> = _deletedMusicId

    private val _purchaseStatus = MutableLiveData<AiWorkPurchaseStatus?>()
    val purchaseStatus: LiveData<AiWorkPurchaseStatus?> = _purchaseStatus

    var currentMusicId = ""
    val workProjectEvent = SingleLiveEvent<WorkProject>()
    val singMusicIdEvent = SingleLiveEvent<String>()
    /**
     * Starts true so the first sing and the monitor loop fetch purchase status before trusting
     * _purchaseStatus; only a successful fetch clears it.
     */
    private var needsPurchaseRefresh = true

    /**
     * Null while no accompaniment is generating, otherwise a fraction from 0 to 1.
     */
    private val _accompanyProgress = MutableLiveData<Float?>(null)
    val accompanyProgress: LiveData<Float?> = _accompanyProgress

    /**
     * Ticks once a second until its coroutine is cancelled and never returns on its own.
     */
    suspend fun monitorAccompanyGeneration() {
        var tickCount = 0
        while (coroutineContext.isActive) {
            val status = _purchaseStatus.value

            val accompany = status?.accompany

            // Generating means bought but not finished; an accompaniment that was not bought gives
            // null progress.
            val isGenerating = accompany?.hasPurchased == true && !accompany.isCompleted

            val progress = if (accompany != null && isGenerating) {
                // Elapsed seconds since createTime divided by duration, clamped to 0..1:
                // createTime 100, now 160 and duration 120 give 0.5. A zero in either field gives
                // 0.
                if (accompany.createTime > 0 && accompany.duration > 0) {
                    ((System.currentTimeMillis() / 1000 - accompany.createTime).toFloat() / accompany.duration).coerceIn(0f, 1f)
                } else 0f
            } else null
            _accompanyProgress.value = progress

            // Refresh the purchase status every 10 ticks while needed
            if ((isGenerating || needsPurchaseRefresh) && tickCount % 10 == 0) {
                // Skips while a fetch is in flight, so the loop never cancels its own pending
                // request; ticks 0, 10, 20 and so on are the ones that can fetch.
                if (purchaseStatusJob?.isActive != true && currentMusicId.isNotBlank()) {
                    // With retrySing false, a background refresh neither starts singing nor shows
                    // an error.
                    requestPurchaseStatus(currentMusicId, retrySing = false)
                }
            }

            tickCount++
            delay(1000L)
        }
    }

    fun deleteMusic(musicId: String) {
        viewModelScope.launch {
            val result = safeRequest {
                sunoApi.deleteSunoWorkSuspend(musicId)
            }
            when (result) {
                is NetworkResult.Success -> {
                    // Observers remove the song from this id; uiState is left unchanged on
                    // success.
                    _deletedMusicId.value = musicId
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value?.copy(
                        errorMessage = result.message.ifBlank { "删除失败，请重试" }
                    )
                }
            }
        }
    }

    fun request(aiMusicId: String, showLoading: Boolean = true) {
        viewModelScope.launch {
            if (showLoading) {
                // With showLoading false the flag is left alone, but success and error both set it
                // to false anyway.
                _uiState.value = _uiState.value?.copy(isLoading = true)
            }
            val result = safeRequest {
                sunoApi.getSunoWorkSuspend(aiMusicId)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val music = result.data
                    _uiState.value = _uiState.value?.copy(
                        isLoading = false,
                        music = music,
                        errorMessage = null
                    )

                    // Poll the generation task until the audio is available
                    if (music.audio.isBlank() && pollingJob?.isActive != true) {
                        // Without a taskId there is nothing to poll, and the song stays without
                        // audio.
                        if (music.taskId.isBlank()) return@launch
                        // A separate child of viewModelScope, so it keeps running after the outer
                        // coroutine returns.
                        pollingJob = viewModelScope.launch {
                            AiMusicUtils.pollAiMusicTask(music.taskId).collect { task ->
                                when (task.status) {
                                    // Status 1 reloads silently; pollingJob is still active at
                                    // that point, so no second poll starts, and a response with
                                    // audio cancels this job.
                                    1 -> request(music.id, showLoading = false)
                                    2 -> _uiState.value = _uiState.value?.copy(
                                        errorMessage = "歌曲生成失败"
                                    )
                                }
                            }
                            // Reached only when the flow completes normally; cancellation skips
                            // it.
                            pollingJob = null
                        }
                    } else if (music.audio.isNotBlank()) {
                        pollingJob?.cancel()
                    }
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value?.copy(
                        isLoading = false,
                        errorMessage = result.message.ifBlank { "歌曲信息加载失败" }
                    )
                }
            }
        }
    }

    fun refreshCurrentMusic() {
        // Does nothing until a song has loaded.
        val musicId = _uiState.value?.music?.id ?: return
        request(musicId, showLoading = false)
    }

    /** Reloads the song on screen (same as [refreshCurrentMusic]). */
    fun refresh() {
        refreshCurrentMusic()
    }

    /** After a lyric edit: reloads the song, which carries the lyric lines and its sections. */
    fun requestLyricEntriesAndChapters() {
        refreshCurrentMusic()
    }

    fun requestPurchaseStatus(aiMusicId: String, retrySing: Boolean) {
        needsPurchaseRefresh = true
        purchaseStatusJob?.cancel()
        purchaseStatusJob = viewModelScope.launch {
            val result = safeRequest {
                aiWorkApi.getPurchaseStatus(aiMusicId)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val oldAccompany = _purchaseStatus.value?.accompany
                    // Read before the new response overwrites it, so the next check can detect the
                    // change from generating to completed.
                    val wasPurchasingAccompany = _purchaseStatus.value != null &&
                        oldAccompany?.hasPurchased == true &&
                        !oldAccompany.isCompleted

                    _purchaseStatus.value = result.data
                    needsPurchaseRefresh = false

                    // Only that change reloads the song, so the screen picks up data from the
                    // finished accompaniment.
                    if (wasPurchasingAccompany && result.data?.accompany?.isCompleted == true) {
                        refreshCurrentMusic()
                    }
                    // needsPurchaseRefresh is now false, so sing goes on to its checks instead of
                    // coming back here.
                    if (retrySing) sing()
                }
                is NetworkResult.Error -> {
                    // A background refresh fails silently; only a user-started sing shows the
                    // error.
                    if (retrySing) {
                        _uiState.value = _uiState.value?.copy(
                            errorMessage = result.message.ifBlank { "购买状态获取失败，请重试" }
                        )
                    }
                }
            }
        }
    }

    fun sing() {
        val music = _uiState.value?.music ?: return
        // The first call only fetches status and returns; the sing flow continues from
        // requestPurchaseStatus once the response arrives.
        if (needsPurchaseRefresh || _purchaseStatus.value == null) {
            requestPurchaseStatus(music.id, retrySing = true)
            return
        }

        val accompany = _purchaseStatus.value?.accompany ?: return
        // Ignored while an earlier sing is in flight or while a bought accompaniment is still
        // generating.
        if (singJob?.isActive == true || (accompany.hasPurchased && !accompany.isCompleted)) return

        if (!accompany.isCompleted) {
            // Reached when the accompaniment is neither bought nor completed; the UI receives the
            // id so it can start a purchase.
            singMusicIdEvent.value = music.id
            return
        }

        singJob = viewModelScope.launch {
            // loadRecordingMusic posts its own errors, so a null here needs no further handling.
            val currentMusic = loadRecordingMusic(music) ?: return@launch
            val accompanyId = currentMusic.accompanyId ?: return@launch
            val result = safeRequest {
                ApiUtil.accompanyApi.getAccompanySuspend(accompanyId)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val lyric = LyricModel.createAiMusicLyric(currentMusic.user, currentMusic).apply {
                        id = "-1"
                    }
                    val song = SongModel.createDummySong(result.data).apply {
                        // The project plays the AI song's audio in place of whatever URL the
                        // accompaniment carries.
                        url = currentMusic.audio
                    }
                    workProjectEvent.value = WorkProject(lyric, song)
                }
                is NetworkResult.Error -> {
                    _uiState.value = _uiState.value?.copy(
                        errorMessage = result.message.ifBlank { "伴奏获取失败，请重试" }
                    )
                }
            }
        }
    }

    override fun onCleared() {
        pollingJob?.cancel()
        super.onCleared()
    }

    /**
     * Returns the given song when it already has an accompanyId. Otherwise it fetches the song
     * again and stores it in uiState, then returns null with an error message if the id is still
     * missing.
     */
    private suspend fun loadRecordingMusic(music: AiMusicModel): AiMusicModel? {
        if (!music.accompanyId.isNullOrBlank()) return music

        val result = safeRequest {
            sunoApi.getSunoWorkSuspend(music.id)
        }
        return when (result) {
            is NetworkResult.Success -> {
                _uiState.value = _uiState.value?.copy(
                    music = result.data,
                    errorMessage = null
                )
                if (!result.data.accompanyId.isNullOrBlank()) {
                    result.data
                } else {
                    _uiState.value = _uiState.value?.copy(errorMessage = "伴奏信息暂不可用，请稍后重试")
                    null
                }
            }
            is NetworkResult.Error -> {
                _uiState.value = _uiState.value?.copy(
                    errorMessage = result.message.ifBlank { "歌曲信息加载失败，请重试" }
                )
                null
            }
        }
    }
}
