/*
 * Polls the server every five seconds for the status of singer tasks, whose list is stored as JSON
 * in CommonStore. startPolling resets state and launches a loop in the given lifecycle scope only
 * if the stored list is non-empty. Each pass reloads the list, fetches every task on the IO
 * dispatcher, and on Main invokes the callback and drops tasks that reached status 0 or 2. The
 * singleton's pollingJob and statusCache are shared, so a new startPolling cancels any earlier
 * loop.
 */
package com.galnelio.createmusic.createcenter.helper

import androidx.lifecycle.LifecycleCoroutineScope
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.model.ServerSunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AiMusicSingerPollingHelper {
    /**
     * Holds the single active loop; startPolling and an empty pass both cancel it and set it to
     * null.
     */
    private var pollingJob: Job? = null
    /**
     * Maps a task id to the terminal status already reported, so one status change fires the
     * callback once.
     */
    private val statusCache = LinkedHashMap<String, Int>()

    /**
     * 开始轮询：5 秒间隔请求任务接口（查询歌手任务状态）。
     */
    fun startPolling(lifecycleScope: LifecycleCoroutineScope, onTaskStatusChanged: () -> Unit) {
        pollingJob?.cancel()
        pollingJob = null
        statusCache.clear()
        // With nothing stored, no coroutine is launched.
        if (loadTaskList().isEmpty()) return

        pollingJob = lifecycleScope.launch {
            while (isActive) {
                try {
                    pollCurrentTasks(onTaskStatusChanged)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The delay runs after every pass, including one that threw, so the loop keeps
                // going until it is cancelled.
                delay(5000L)
            }
        }
    }

    private suspend fun pollCurrentTasks(onTaskStatusChanged: () -> Unit) {
        val list = loadTaskList()
        // After the last task is removed, the next pass cancels its own loop.
        if (list.isEmpty()) {
            pollingJob?.cancel()
            pollingJob = null
            statusCache.clear()
            return
        }

        list.forEach { model ->
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtil.getSunoApi().getSinger(model.id)
                }
                val updated = response.data ?: return
                if (model.status != updated.status) {
                    model.status = updated.status
                    // Other status changes only update the in-memory model and are not saved.
                    if (updated.status == 0 || updated.status == 2) {
                        val lastStatus = statusCache[model.id]
                        if (lastStatus == null || lastStatus != updated.status) {
                            statusCache[model.id] = updated.status
                            withContext(Dispatchers.Main) {
                                onTaskStatusChanged.invoke()
                                // 状态变为 0 或 2 后从本地轮询列表中移除
                                val updatedList = loadTaskList().toMutableList()
                                updatedList.removeAll { it.id == model.id }
                                saveTaskList(updatedList)
                                statusCache.remove(model.id)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadTaskList(): List<ServerSunoSingerModel> {
        val json = CommonStore.aiMusicSingerPollingList
        // saveTaskList stores an empty string for an empty list; malformed JSON also yields an
        // empty list.
        if (json.isEmpty()) return emptyList()
        return try {
            GsonUtil.getGson().fromJson(json, object : TypeToken<List<ServerSunoSingerModel>>() {}.type)
                ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun saveTaskList(list: List<ServerSunoSingerModel>) {
        CommonStore.aiMusicSingerPollingList = if (list.isEmpty()) "" else GsonUtil.getGson().toJson(list)
    }
}
