/*
 * Keeps the IDs of uploaded reference audio as a JSON string array in CommonStore and polls the
 * server until each one reaches status 0, 1 or 2, sending at most one analytics event per ID.
 * trackTask records the ID, checks the given model first, then starts the shared polling loop. All
 * work runs on one IO scope that ignores uncaught exceptions.
 */
package com.galnelio.createmusic.createcenter.helper

import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.utils.GsonUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 旋律灵感音频上传任务埋点追踪助手
 *
 * 任务持久化链路：
 * 1. 上传完成 → trackTask() 本地去重记录 + 立即检查一次
 * 2. resumePendingTasks() 轮询本地记录中的任务
 * 3. 查到结果 → 本地移除 + 上传埋点
 */
object ReferAudioUploadAnalyticsHelper {

    /**
     * Lazy, so the scope is built on first use; the handler is keyed as CoroutineExceptionHandler,
     * so it replaces default crash handling for coroutines launched here.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO + ScopeExceptionHandler(CoroutineExceptionHandler)) }
    private var resumeJob: Job? = null

    /**
     * 上传完成后调用：记录追踪 + 立即检查一次
     */
    fun trackTask(audio: SunoReferAudioModel) {
        try {
            scope.launch {
                // Stored as a set, so tracking the same audio twice keeps one entry.
                val pending = loadPendingIds()
                pending.add(audio.id)
                savePendingIds(pending)
                // 立即检查一次，避免延迟
                reportUploadStatus(audio)
                resumePendingTasks()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 查到音频状态后统一处理：
     * 状态 0 → 上报成功，状态 2 → 上报失败，状态 1 → 只移除本地记录，不上报。
     */
    private fun reportUploadStatus(model: SunoReferAudioModel) {
        // Any other status leaves the ID stored, so the polling loop queries it again on its next
        // pass.
        if (model.status != 0 && model.status != 2 && model.status != 1) return
        val ids = loadPendingIds()
        // Removal also deduplicates: an ID that is already gone produces no second event.
        if (!ids.remove(model.id)) return
        savePendingIds(ids)

        val isSuccess = model.status == 0
        if (model.status == 1) return // 状态 1 不上报
        val name = if (isSuccess) "旋律灵感上传成功" else "旋律灵感上传失败"
        val params: Map<String, String> = if (isSuccess) emptyMap()
        else mapOf("reason" to (model.errorMsg.ifBlank { "旋律灵感处理失败" }))
        AnalyticsTracker.trackClick("作词写歌", name, params, "AI写歌创作页")
    }

    /**
     * 恢复待追踪的任务
     */
    fun resumePendingTasks() {
        try {
            scope.launch {
                // 避免重复启动
                if (resumeJob?.isActive == true) return@launch

                val pendingIds = loadPendingIds()
                if (pendingIds.isEmpty()) return@launch
                resumeJob = scope.launch {
                    while (isActive) {
                        val ids = loadPendingIds()
                        if (ids.isEmpty()) break
                        for (id in ids) {
                            try {
                                // A timeout gives null, and the ID stays pending for the next
                                // pass.
                                val response = withTimeoutOrNull(10000) { ApiUtil.getReferAudioAnalyticsApi().getCoverAudio(id) }
                                if (response?.code == 0) {
                                    val model = response.data
                                    if (model != null && model.id == id) reportUploadStatus(model)
                                }
                            } catch (e: CancellationException) {
                                // Rethrown so that cancelling the job still stops the loop.
                                throw e
                            } catch (e: Exception) {
                                // 单个任务查询异常不阻塞其他任务
                            }
                        }
                        // Lets the loop end without the 5 s wait once the last ID has been
                        // handled.
                        if (loadPendingIds().isEmpty()) break
                        delay(5000L)
                    }
                }
            }
        } catch (e: Exception) {
            // 防止崩溃
        }
    }

    /**
     * Missing or malformed JSON yields an empty set, which stops polling.
     */
    private fun loadPendingIds(): MutableSet<String> {
        return try {
            val json = CommonStore.pendingReferAudioAnalyticsIds
            val array = GsonUtil.gson.fromJson(json, Array<String>::class.java)
            array?.toMutableSet() ?: mutableSetOf()
        } catch (e: Exception) {
            mutableSetOf()
        }
    }

    private fun savePendingIds(ids: Set<String>) {
        CommonStore.pendingReferAudioAnalyticsIds = GsonUtil.gson.toJson(ids)
    }
}
