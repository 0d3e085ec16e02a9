/*
 * Keeps a persisted JSON list of tasks and polls the cover audio of each one in a coroutine tied
 * to the caller's lifecycle scope. Once a task reaches a final state, it is removed from the store
 * and its fetched model is handed to the callback. getTaskList and saveTaskList are the only code
 * here that reads or writes the stored string. The loop rereads the list every round, so tasks
 * saved elsewhere between rounds are picked up. Tasks must be saved before startPolling is called,
 * because it returns without launching when the list is empty.
 */
package com.galnelio.createmusic.createcenter.helper

import androidx.lifecycle.LifecycleCoroutineScope
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.fragment.HotSongRemixCallbackHandler
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 我的AI音乐人-站内任务状态轮询
 * 将需要轮询的任务临时存储在 CommonStore.aiMusicAsrAudioPollingList（JSON格式数组字符串）中
 * 启动轮询后，依次请求每个任务的 getCoverAudio(id)，一轮结束后等待 5000ms 再开始下一轮：
 * - 状态为 1 或 2，或状态为 0 且歌词不为空时，回调并移除任务
 * - 状态为 0 且歌词为空时，最多轮询 6 次，若仍拿不到歌词则回调并移除任务
 */
object AiMusicAsrAudioPollingHelper {

    /**
     * Only one polling job exists at a time: startPolling cancels and replaces it, and stopPolling
     * clears it.
     */
    private var pollingJob: Job? = null

    private fun getTaskList(): List<SunoReferAudioModel> {
        val json = CommonStore.aiMusicAsrAudioPollingList
        // An empty store, and also unparsable JSON below, yields an empty list, which stops
        // startPolling from launching and ends a running loop.
        if (json.isEmpty()) return emptyList()
        return try {
            GsonUtil.getGson().fromJson<List<SunoReferAudioModel>>(
                json,
                object : TypeToken<List<SunoReferAudioModel>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun saveTaskList(list: List<SunoReferAudioModel>) {
        // An empty list is stored as an empty string rather than "[]", which matches the isEmpty
        // shortcut in getTaskList.
        CommonStore.aiMusicAsrAudioPollingList = if (list.isEmpty()) "" else GsonUtil.getGson().toJson(list)
    }

    fun startPolling(
        lifecycleScope: LifecycleCoroutineScope,
        onTaskStatusChanged: HotSongRemixCallbackHandler
    ) {
        stopPolling()
        if (getTaskList().isEmpty()) return
        pollingJob = lifecycleScope.launch {
            // Counts live only inside this launch, so restarting polling resets every task's count
            // to zero.
            val zeroLyricRetryCount = mutableMapOf<String, Int>()
            while (isActive) {
                val tasks = getTaskList()
                if (tasks.isEmpty()) break
                for (task in tasks) {
                    val result: NetworkResult<SunoReferAudioModel> = safeRequest {
                        ApiUtil.getSunoApi().getCoverAudio(task.id)
                    }
                    // If the job was cancelled during the request, the coroutine ends before any
                    // store change or callback.
                    if (!isActive) return@launch
                    // A failed request leaves the task in the list and does not increase its retry
                    // count, so failures alone never drop a task.
                    if (result is NetworkResult.Success) {
                        val model = result.data
                        val status = model.status
                        val shouldNotify = when {
                            status == 0 -> {
                                val lyricDone = model.lyric?.isNotBlank() == true
                                if (!lyricDone) {
                                    // For example, a task that returns status 0 with a blank lyric
                                    // in rounds one to five stays in the list; on the sixth such
                                    // response the count reaches 6 and the task is notified.
                                    val count = (zeroLyricRetryCount[task.id] ?: 0) + 1
                                    zeroLyricRetryCount[task.id] = count
                                    count >= 6
                                } else true
                            }
                            status == 1 -> true
                            status == 2 -> true
                            else -> false
                        }
                        if (shouldNotify) {
                            // The store is reread instead of using tasks, so entries changed since
                            // the round began are kept; removal is saved before the callback runs.
                            val current = getTaskList().filter { it.id != task.id }
                            saveTaskList(current)
                            onTaskStatusChanged.invoke(model)
                        }
                    }
                }
                // The pause comes after a full pass over all tasks, not after each request.
                delay(5000)
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }
}
