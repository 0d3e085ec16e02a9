/*
 * Keeps a list of AI music tasks in preferences as one JSON string and polls the task API to
 * report status changes. saveTask and removeTask each read the whole list through getTaskList,
 * change it, and write it back through saveTaskList. pollAiMusicTask is a cold Flow for a single
 * task. startPollingTasks runs a loop over every stored task in the owner's lifecycleScope and
 * shares pollingJob and taskStatusMap with the private helpers. Statuses 1 and 2 end a task, and
 * statuses -2, 1 and 2 are reported.
 */
package com.galnelio.createmusic.createcenter.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.createcenter.dialog.AiMusicGeneratingDialogFragment
import com.galnelio.createmusic.createcenter.model.CreateSunoWorkModel
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AI 音乐工具类
 */
object AiMusicUtils {


    /**
     * 保存任务到本地
     */
    fun saveTask(record: CreateSunoWorkModel) {
        // Duplicates are matched by id only, so saving a task again with a changed status keeps
        // the older stored copy.
        val currentTasks = getTaskList().toMutableList()
        // 避免重复添加
        if (!currentTasks.any { it.id == record.id }) {
            currentTasks.add(record)
            saveTaskList(currentTasks)
        }
    }


    /**
     * 显示生成中的对话框
     */
    fun showGeneratingDialog(fragmentManager: FragmentManager, record: CreateSunoWorkModel) {
        // The task is stored before the dialog opens, so it is already in the list when the dialog
        // appears.
        saveTask(record)
        // 传递任务ID给对话框
        AiMusicGeneratingDialogFragment().apply {
            arguments = Bundle().apply {
                putString("key_task_id", record.id)
            }
        }.show(
            fragmentManager,
            "SongGeneratingDialogFragment"
        )
    }


    /**
     * 获取任务列表
     */
    fun getTaskList(): List<CreateSunoWorkModel> {
        // saveTaskList writes an empty string for an empty list, so a missing key and a cleared
        // list both give emptyList.
        val json = CTMPreference.getString2("key_create_suno_work_task_list", "")!!
        if (json.isEmpty()) return emptyList()
        return try {
            // The TypeToken keeps the generic element type, so Gson builds CreateSunoWorkModel
            // objects.
            val type = object : TypeToken<List<CreateSunoWorkModel>>() {}.type
            GsonUtil.getGson().fromJson<List<CreateSunoWorkModel>>(json, type) ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            // Unparsable JSON is treated as no tasks, and the next save overwrites it.
            emptyList()
        }
    }


    /**
     * 使用 Flow 轮询显示AI 音乐生成进度
     */
    fun pollAiMusicTask(taskId: String): Flow<CreateSunoWorkModel> = flow {
        // Because this starts as null, the first successful response with status -2, 1 or 2 is
        // always emitted.
        var lastStatus: Int? = null // 用于跟踪状态变化

        while (true) {
            val currentJob = currentCoroutineContext()[Job]
            if (currentJob?.isActive == false) {
                break
            }

            // The wait comes before the request, so the first result arrives after about five
            // seconds.
            delay(5000) // 延迟 5 秒

            // A failed request is skipped and retried after the next delay, so the flow ends only
            // on status 1 or 2 or on cancellation.
            val result = safeRequest {
                ApiUtil.getSunoApi().getSunoWorkTaskSuspend(taskId)
            }

            if (result is NetworkResult.Success) {
                val task = result.data
                // 只在状态发生变化时发送
                if (lastStatus == null || task.status != lastStatus) {
                    // Other statuses are not emitted but still update lastStatus. For example, the
                    // sequence -2, 0, -2 emits -2 twice.
                    when (task.status) {
                        -2, 1, 2 -> {
                            emit(task)
                        }
                    }
                }

                lastStatus = task.status

                // 检查是否完成
                if (task.status == 1 || task.status == 2) {
                    // A status of 1 or 2 stops the loop the first time it appears, so it always
                    // differs from lastStatus and has already been emitted.
                    break
                }
            }
        }
    }.flowOn(Dispatchers.IO)


    /**
     * 全局轮询任务状态变化
     * @param owner 持有生命周期的Fragment
     * @param onTaskStatusChanged 任务状态变化回调
     */
    fun startPollingTasks(
        owner: Fragment,
        onTaskStatusChanged: () -> Unit
    ) {
        // 取消已存在的任务
        pollingJob?.cancel()
        // The reset runs before the emptiness check, so calling this with no stored tasks still
        // stops an earlier loop.
        pollingJob = null
        // 清空任务状态映射
        taskStatusMap.clear()

        // 只有在有任务时才启动轮询
        val currentTasks = getTaskList()
        // No loop starts here, so tasks saved later are polled only after another call.
        if (currentTasks.isEmpty()) return

        // 启动新的轮询任务
        pollingJob = owner.lifecycleScope.launch {
            while (isActive) {
                try {
                    // Cancellation also arrives as an exception and is caught here; isActive is
                    // then false, so the loop ends.
                    pollCurrentTasks(onTaskStatusChanged)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 每5秒轮询一次
                delay(5000)
            }
        }
    }


    /**
     * 轮询查看任务状态
     */
    private suspend fun pollCurrentTasks(onTaskStatusChanged: () -> Unit) {
        // The list is reread every round, so tasks saved after the start are included.
        val currentTasks = getTaskList()
        if (currentTasks.isEmpty()) {
            // 任务列表为空，取消轮询
            pollingJob?.cancel()
            // This cancels the job that is running this call, so the delay that follows throws and
            // ends the loop.
            pollingJob = null
            // 清空任务状态映射
            taskStatusMap.clear()
            return
        }
        currentTasks.forEach { task ->

            try {
                this@AiMusicUtils.checkTaskStatus(task, onTaskStatusChanged)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 检查并处理单个任务的状态
     *
     * @param task 任务
     * @param onTaskStatusChanged 任务状态变化回调
     */
    private suspend fun checkTaskStatus(task: CreateSunoWorkModel, onTaskStatusChanged: () -> Unit) {
        try {
            val latestTask = withContext(Dispatchers.IO) {
                ApiUtil.getSunoApi().getSunoWorkTaskSuspend(task.id)
            }?.data ?: return

            // 如果状态没有变化，直接返回
            if (task.status == latestTask.status) return

            // Only the in-memory copy changes; the stored status stays old, so later rounds see
            // the same difference again.
            task.status = latestTask.status

            when (latestTask.status) {
                -2, 1, 2 -> {
                    // 只在状态发生变化时回调
                    val lastStatus = taskStatusMap[task.id]
                    // For example, with a stored status of 0 and a server status of -2, every
                    // round differs, but the map holds -2 after the first round, so the callback
                    // fires once.
                    if (lastStatus == null || lastStatus != latestTask.status) {
                        // 更新状态映射
                        taskStatusMap[task.id] = latestTask.status

                        // 切换到主线程回调
                        withContext(Dispatchers.Main) {
                            // The callback gets no task data, so the listener has to reread what
                            // it needs.
                            onTaskStatusChanged()
                        }
                    }
                }
            }


            // 如果任务已完成或失败，从列表中移除
            if (latestTask.status == 1 || latestTask.status == 2) {
                // The task leaves storage and will not be polled again, so its map entry is
                // dropped too.
                removeTask(task.id)
                // 清除任务状态映射
                taskStatusMap.remove(task.id)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 从本地删除任务
     */
    private fun removeTask(taskId: String) {
        val currentTasks = getTaskList().toMutableList()
        currentTasks.removeAll { it.id == taskId }
        saveTaskList(currentTasks)
    }


    /**
     * 保存任务列表
     */
    private fun saveTaskList(tasks: List<CreateSunoWorkModel>) {
        val json = if (tasks.isEmpty()) "" else GsonUtil.getGson().toJson(tasks)
        CTMPreference.putString2("key_create_suno_work_task_list", json)
    }


    // 轮询任务
    private var pollingJob: Job? = null

    // 用于跟踪已经回调的任务状态
    private val taskStatusMap = mutableMapOf<String, Int>()

}
