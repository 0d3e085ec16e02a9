/*
 * Drives a work detail page: it loads a work, tracks its like state and, for the owner, its
 * accompaniment purchase status, and turns a sing request into a WorkProject. Results reach the
 * page through state flows, a replayed message flow and single live events. A load counter is
 * captured by each coroutine, and a result whose captured value no longer matches is dropped, so
 * replies for an earlier work never land. The like methods change the shown detail object in
 * place, and each change is also posted on LiveEventBus. A caller must collect
 * monitorAccompanyGeneration in its own coroutine for progress and polling to run.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.basemodel.SongModel
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.work.event.WorkLikeChangedEvent
import com.galnelio.createmusic.work.model.WorkProject
import com.galnelio.createmusic.work.model.WorkPurchaseStatus
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class WorkDetailPageViewModel : BaseViewModel() {

    /**
     * Starts as Loading and becomes Content or Error for each load; the detail inside Content is
     * also mutated in place by the like methods.
     */
    private val uiState = MutableStateFlow<WorkDetailPageUiState>(WorkDetailPageUiState.Loading)
    /**
     * Null means the status for the current work is not known; loadWork clears it, and only a
     * current, successful reply sets it.
     */
    private val purchaseStatus = MutableStateFlow<WorkPurchaseStatus?>(null)
    /**
     * Null until a load succeeds; toggleLike does nothing while it is null.
     */
    private val likeState = MutableStateFlow<WorkDetailLikeState?>(null)
    /**
     * With a replay of one, a collector that subscribes late still receives the most recent
     * message.
     */
    private val messageFlow = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.SUSPEND)

    var currentWorkId: String? = null
        private set
    /**
     * Bumped by each accepted loadWork; coroutines capture it and drop their result once it has
     * moved on.
     */
    private var loadVersion = 0L
    /**
     * Lets a status reply be ignored once a newer status request has started.
     */
    private var purchaseVersion = 0L
    private var loadJob: Job? = null
    private var purchaseJob: Job? = null
    private var singJob: Job? = null

    val uiStateFlow = uiState.asStateFlow()
    val purchaseStatusFlow = purchaseStatus.asStateFlow()
    val likeStateFlow = likeState.asStateFlow()
    val messageSharedFlow = messageFlow.asSharedFlow()
    val purchaseRequiredEvent = SingleLiveEvent<String>()

    /**
     * A blank id is ignored, and the same id is reloaded only when forced: loadWork("a", false)
     * twice runs one request.
     */
    fun loadWork(workId: String, forceReload: Boolean) {
        if (workId.isBlank()) return
        if (!forceReload && currentWorkId == workId) return

        // The version is bumped before the old jobs are cancelled, so a reply that is already in
        // flight also fails its version check.
        val version = ++loadVersion
        loadJob?.cancel()
        purchaseJob?.cancel()
        singJob?.cancel()
        // Marking the status as pending makes trySing and the monitor loop fetch it again for the
        // new work.
        purchaseStatusPending = true
        generationProgress.value = null
        currentWorkId = workId
        uiState.value = WorkDetailPageUiState.Loading
        purchaseStatus.value = null
        likeState.value = null

        loadJob = viewModelScope.launch {
            try {
                val response = ApiUtil.getWorkDetailApi().getWorkInfo(workId)
                if (version != loadVersion) return@launch

                val detail = response.data
                val state = if (response.code == 0 && detail != null) {
                    likeState.value = WorkDetailLikeState(
                        isLiked = detail.work.isLiked,
                        likeCount = detail.work.likeCount
                    )
                    // Purchase status is fetched only when the current user owns the work,
                    // whatever its type; for others purchaseStatus stays null.
                    if (UserSessionManager.getInstance().isCurrentUser(detail.work.user?.id)) {
                        requestPurchaseStatus(version, workId, retrySing = false)
                    }
                    WorkDetailPageUiState.Content(detail)
                } else {
                    WorkDetailPageUiState.Error(response.message)
                }

                uiState.value = state
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A failure from a superseded load is dropped; a missing exception message shows
                // as an empty error.
                if (version == loadVersion) {
                    uiState.value = WorkDetailPageUiState.Error(e.message ?: "")
                }
            }
        }
    }

    /**
     * True while a status request runs or after a successful reply that had no data.
     */
    private var purchaseStatusPending = true

    /**
     * Each call cancels the previous status job and takes a new snapshot, so only the latest
     * request can write purchaseStatus. With retrySing set, a status that arrives with data calls
     * trySing again, and failures become a message.
     */
    private fun requestPurchaseStatus(version: Long, workId: String, retrySing: Boolean) {
        purchaseStatusPending = true
        purchaseJob?.cancel()
        val purchaseVersionSnapshot = ++purchaseVersion
        purchaseJob = viewModelScope.launch {
            try {
                val response = ApiUtil.getWorkDetailApi().getWorkPurchaseStatus(workId)
                // A reply is applied only when the code is 0 and neither the load nor the status
                // request has been superseded.
                if (response.code == 0 && version == loadVersion && purchaseVersionSnapshot == purchaseVersion) {
                    purchaseStatus.value = response.data
                    purchaseStatusPending = response.data == null
                    if (!purchaseStatusPending && retrySing) {
                        trySing()
                    }
                } else if (retrySing && version == loadVersion) {
                    val message = response.message.ifBlank { "购买状态获取失败，请重试" }
                    messageFlow.emit(message)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (retrySing && version == loadVersion) {
                    messageFlow.emit(e.message?.ifBlank { "购买状态获取失败，请重试" } ?: "购买状态获取失败，请重试")
                }
            }
        }
    }

    /**
     * Only the owner of a type 2 work can sing. An unknown status first triggers a fetch that
     * retries this call. A missing accompaniment does nothing. A purchased but unfinished one is
     * still generating, so nothing happens. An unpurchased one raises purchaseRequiredEvent. A
     * completed one builds the project.
     */
    fun trySing() {
        val detail = (uiState.value as? WorkDetailPageUiState.Content)?.detail ?: return
        if (!isOwnRecording(detail)) return
        // A sing job that is still running absorbs repeated taps.
        if (singJob?.isActive == true) return

        if (purchaseStatusPending || purchaseStatus.value == null) {
            requestPurchaseStatus(loadVersion, detail.id, retrySing = true)
            return
        }

        val status = purchaseStatus.value ?: return
        val accompany = status.accompany

        if (accompany == null) return
        if (accompany.hasPurchased && !accompany.isCompleted) return

        if (!accompany.isCompleted) {
            purchaseRequiredEvent.value = detail.id
            return
        }

        // The version is captured so that a project built for a work the page has since left is
        // never emitted.
        val version = loadVersion
        singJob = viewModelScope.launch {
            val model = loadRecordingWork(detail) ?: return@launch
            val accompanyId = model.song.accompany?.id ?: return@launch
            when (val result = safeRequest { ApiUtil.getAccompanyApi().getAccompanySuspend(accompanyId) }) {
                is NetworkResult.Error -> {
                    val message = result.message.ifBlank { "伴奏获取失败，请重试" }
                    messageFlow.emit(message)
                }
                is NetworkResult.Success -> {
                    if (version != loadVersion) return@launch
                    // The song is built from the accompaniment data but plays the work's own URL.
                    val song = SongModel.createDummySong(result.data).apply {
                        url = model.work.url
                    }
                    val gson = GsonUtil.getGson()
                    // A Gson round trip copies the lyric, so setting its id leaves the detail's
                    // lyric unchanged.
                    val lyric = gson.fromJson(
                        gson.toJson(model.lyric),
                        LyricModel::class.java
                    ).apply {
                        id = "-1"
                    }
                    workProjectEvent.value = detail.id to WorkProject(lyric, song)
                }
            }
        }
    }

    val workProjectEvent = SingleLiveEvent<Pair<String, WorkProject>>()

    /**
     * Returns the detail when it already names an accompaniment id, otherwise fetches the work
     * again; a refetch still without one, or a failed request, emits a message and yields null.
     */
    private suspend fun loadRecordingWork(detail: WorkInfo2Model): WorkInfo2Model? {
        if (!detail.song.accompany?.id.isNullOrBlank()) return detail
        return when (val result = safeRequest { ApiUtil.getWorkDetailApi().getWorkInfo(detail.id) }) {
            is NetworkResult.Success -> {
                val recording = result.data
                if (!recording.song.accompany?.id.isNullOrBlank()) {
                    recording
                } else {
                    messageFlow.emit("伴奏信息暂不可用，请稍后重试")
                    null
                }
            }
            is NetworkResult.Error -> {
                val message = result.message.ifBlank { "歌曲信息加载失败，请重试" }
                messageFlow.emit(message)
                null
            }
        }
    }

    /**
     * Reads the work again for fresh counts without showing the loading state; a reply that
     * arrives after another load is dropped. The like state stays the page's own (its taps and
     * rollbacks), since a reply can be older than the like request sent with it.
     */
    fun refreshLiveCounts() {
        val workId = currentWorkId ?: return
        val version = loadVersion
        viewModelScope.launch {
            try {
                val response = ApiUtil.getWorkDetailApi().getWorkInfo(workId)
                val detail = response.data
                if (version != loadVersion || response.code != 0 || detail == null) return@launch
                // The page's like state overwrites the reply's values; if no like state exists
                // yet, the server values are kept and then published.
                likeState.value?.let { detail.work.isLiked = it.isLiked; detail.work.likeCount = it.likeCount }
                uiState.value = WorkDetailPageUiState.Content(detail)
                likeState.value = WorkDetailLikeState(detail.work.isLiked, detail.work.likeCount)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // a failed refresh keeps the counts on screen
            }
        }
    }

    /**
     * Re-publishes the like state of the shown detail when this model owns the page's work.
     */
    fun refreshLikeStateIfOwner() {
        val detail = (uiState.value as? WorkDetailPageUiState.Content)?.detail ?: return
        // A Content detail left over from an earlier work does not overwrite the like state.
        if (detail.id != currentWorkId) return
        likeState.value = WorkDetailLikeState(detail.work.isLiked, detail.work.likeCount)
    }

    /**
     * Applies an outside like change only when it targets the shown work, updating both the detail
     * and the published state.
     */
    fun onWorkLikeChanged(event: WorkLikeChangedEvent) {
        val detail = (uiState.value as? WorkDetailPageUiState.Content)?.detail ?: return
        if (detail.id != event.workId) return
        val state = WorkDetailLikeState(event.isLiked, event.likeCount)
        detail.work.isLiked = state.isLiked
        detail.work.likeCount = state.likeCount
        likeState.value = state
    }

    fun toggleLike() {
        val detail = (uiState.value as? WorkDetailPageUiState.Content)?.detail ?: return
        val current = likeState.value ?: return
        // add returns false while a request for this id is in flight, so taps are ignored until it
        // finishes.
        if (!pendingLikeIds.add(detail.id)) return

        val version = loadVersion
        // A liked work with 5 likes becomes unliked with 4; an unliked work with 5 becomes liked
        // with 6; the count never drops below 0.
        val optimistic = WorkDetailLikeState(
            isLiked = !current.isLiked,
            likeCount = if (current.isLiked) (current.likeCount - 1).coerceAtLeast(0) else current.likeCount + 1
        )
        applyLikeState(detail, optimistic)

        viewModelScope.launch {
            try {
                val response = if (optimistic.isLiked) {
                    ApiUtil.getWorkDetailApi().followLike("work", detail.id)
                } else {
                    ApiUtil.getWorkDetailApi().followUnlike("work", detail.id)
                }
                // Only code 0 keeps the optimistic state; any other code or exception falls
                // through to the rollback.
                if (response.code == 0) {
                    pendingLikeIds.remove(detail.id)
                    return@launch
                }
            } catch (e: CancellationException) {
                // The pending id is released on cancellation as well, so the work can be toggled
                // again.
                pendingLikeIds.remove(detail.id)
                throw e
            } catch (e: Exception) {
                // handled below by rolling back the optimistic state
            }

            // The rollback restores the previous state only if no new load has started; the
            // message appears only while the page still shows this work.
            if (version == loadVersion) {
                applyLikeState(detail, current)
                if (currentWorkId == detail.id) {
                    messageFlow.emit("操作失败，请稍后重试")
                }
            }
            pendingLikeIds.remove(detail.id)
        }
    }

    private fun applyLikeState(model: WorkInfo2Model, state: WorkDetailLikeState) {
        model.work.isLiked = state.isLiked
        model.work.likeCount = state.likeCount
        // Identity, not id, decides whether the state is published, so a stale detail object with
        // the same id is updated without touching the page.
        if ((uiState.value as? WorkDetailPageUiState.Content)?.detail === model) {
            likeState.value = state
        }
        // The change is posted even when the shown detail is another object.
        LiveEventBus.get(WorkLikeChangedEvent::class.java)
            .post(WorkLikeChangedEvent(model.id, state.isLiked, state.likeCount))
    }

    private val pendingLikeIds = mutableSetOf<String>()

    /**
     * A blank id is ignored, and the request result is discarded.
     */
    fun addPlayCount(workId: String) {
        if (workId.isBlank()) return
        viewModelScope.launch {
            try {
                ApiUtil.getWorkDetailApi().addPlayCount(workId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // play count failures are ignored
            }
        }
    }

    /**
     * Null when no accompaniment is being generated for the owner; otherwise a fraction from 0 to
     * 1.
     */
    private val generationProgress = MutableStateFlow<Float?>(null)
    val generationProgressFlow: StateFlow<Float?> = generationProgress.asStateFlow()

    /**
     * Ticks once a second until the calling coroutine is cancelled, publishing progress each tick
     * and, every tenth tick, refreshing the purchase status while it is generating or still
     * pending.
     */
    suspend fun monitorAccompanyGeneration() {
        var pollCounter = 0
        // With no Job in the context the check gives null, which counts as active.
        while (coroutineContext[Job]?.isActive != false) {
            val detail = (uiState.value as? WorkDetailPageUiState.Content)?.detail
            val isOwner = detail?.let(::isOwnRecording) == true
            val accompany = purchaseStatus.value?.accompany
            val isGenerating = isOwner && accompany?.hasPurchased == true && !accompany.isCompleted

            val progress = if (!isGenerating || accompany == null) null else {
                // A missing creation time or duration shows as 0 rather than dividing by zero.
                if (accompany.createTime <= 0L || accompany.duration <= 0) {
                    0f
                } else {
                    // Creation time is compared in seconds: created 100 s ago with a duration of
                    // 400 gives 0.25, and past 400 s it clamps to 1.
                    val elapsed = (System.currentTimeMillis() / 1000) - accompany.createTime
                    (elapsed.toFloat() / accompany.duration).coerceIn(0f, 1f)
                }
            }
            generationProgress.value = progress

            // Ticks 0, 10, 20 and so on poll, but never while a status request is already running.
            if (detail != null && isOwner && (isGenerating || purchaseStatusPending) && pollCounter % POLL_INTERVAL_SECONDS == 0 && purchaseJob?.isActive != true) {
                requestPurchaseStatusIfOwner(detail.id)
            }
            pollCounter++
            delay(PROGRESS_TICK_MILLIS)
        }
    }

    /**
     * Ignored unless the page still shows this work and the current user owns it.
     */
    fun requestPurchaseStatusIfOwner(workId: String) {
        val detail = (uiState.value as? WorkDetailPageUiState.Content)?.detail ?: return
        if (detail.id != workId) return
        if (!UserSessionManager.getInstance().isCurrentUser(detail.work.user?.id)) return
        requestPurchaseStatus(loadVersion, workId, retrySing = false)
    }

    /**
     * Type 2 and ownership must both hold; ownership alone only enables the purchase status fetch
     * in loadWork.
     */
    private fun isOwnRecording(model: WorkInfo2Model): Boolean {
        return model.work.type == 2 &&
            UserSessionManager.getInstance().isCurrentUser(model.work.user?.id)
    }

    private companion object {
        private const val PROGRESS_TICK_MILLIS = 1000L
        /**
         * The counter advances once per tick, so this count of ticks is 10 seconds at the 1000 ms
         * tick.
         */
        private const val POLL_INTERVAL_SECONDS = 10
    }
}
