/*
 * Polls a remote cover-audio endpoint every five seconds for each task saved as JSON in
 * CommonStore.aiMusicCoverPollingList. When a task's status reaches 0 or 2, it reports the task to
 * a callback on the main thread and drops it from the stored list. addTask writes that stored
 * list, and startPolling launches the loop in a lifecycle scope. Each pass re-reads the store, so
 * the store is the state they share. The loop ends itself once the list is empty.
 */
package com.galnelio.createmusic.createcenter.helper

import androidx.lifecycle.LifecycleCoroutineScope
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AiMusicReferAudioPollingHelper {

    private var pollingJob: Job? = null
    /**
     * Maps a task id to the final status already passed to the callback, so one result isn't
     * reported twice; the entry is removed when the task leaves the store.
     */
    private val taskStatusMap = mutableMapOf<String, Int>()

    private suspend fun pollCurrentTasks(onTaskStatusChanged: ((SunoReferAudioModel) -> Unit)) {
        val taskList = getTaskList()
        if (taskList.isEmpty()) {
            stopPolling()
            return
        }
        taskList.forEach {
            try {
                val response = withContext(Dispatchers.IO) {
                    ApiUtil.getSunoApi().getCoverAudio(it.id)
                }
                val data = response.data ?: return
                // 状态发生变化了 进回调
                if (it.status == data.status) return@forEach
                // Only this parsed copy changes; the store is rewritten just when a task finishes,
                // so a non-final change is seen again on the next pass.
                it.status = data.status
                // The code treats 0 and 2 as the statuses that end polling: a task stored with 1
                // whose response says 2 fires the callback once and is removed.
                if (data.status == 0 || data.status == 2) {
                    // 已经回调过了 就不在回调
                    if (taskStatusMap[it.id] == data.status) return@forEach
                    taskStatusMap[it.id] = data.status
                    withContext(Dispatchers.Main) {
                        onTaskStatusChanged.invoke(data)
                        // Re-reads the store instead of reusing taskList, so writes made since
                        // this pass began are kept.
                        val list = getTaskList().toMutableList()
                        list.removeAll { task -> task.id == it.id }
                        // An empty list is stored as an empty string, which makes getTaskList
                        // return early and the next pass call stopPolling.
                        val json = if (list.isEmpty()) "" else GsonUtil.getGson().toJson(list)
                        CommonStore.aiMusicCoverPollingList = json
                        taskStatusMap.remove(it.id)
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun addTask(model: SunoReferAudioModel) {
        CommonStore.aiMusicCoverPollingList = ""
        val list = getTaskList().toMutableList()
        // 已经有ID不在添加
        if (list.find { it.id == model.id } != null) return
        list.add(model)
        val json = if (list.isEmpty()) "" else GsonUtil.getGson().toJson(list)
        CommonStore.aiMusicCoverPollingList = json
    }

    // 获取缓存的任务列表
    private fun getTaskList(): List<SunoReferAudioModel> {
        val jsonString = CommonStore.aiMusicCoverPollingList
        // An empty or unparsable value yields an empty list, which stops both startPolling and the
        // poll loop.
        if (jsonString.isEmpty()) return emptyList()
        return try {
            val type = object : TypeToken<List<SunoReferAudioModel>>() {}.type
            GsonUtil.getGson().fromJson(jsonString, type) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * 启动轮训
     */
    fun startPolling(
        lifecycleScope: LifecycleCoroutineScope,
        onTaskStatusChanged: (SunoReferAudioModel) -> Unit
    ) {
        // Cancels any earlier loop first, so calling this again leaves one polling job.
        stopPolling()
        val taskList = getTaskList()
        if (taskList.isEmpty()) {
            return
        }
        pollingJob = lifecycleScope.launch {
            while (this.isActive) {
                try {
                    pollCurrentTasks(onTaskStatusChanged)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The delay runs after every pass, including one that threw.
                delay(5000)
            }
        }
    }

    /**
     * 停止轮训
     */
    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
        taskStatusMap.clear()
    }

}
