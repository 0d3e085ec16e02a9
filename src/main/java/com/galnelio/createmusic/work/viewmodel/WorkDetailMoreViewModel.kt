/*
 * Runs the network actions for one work: loading its song data by id, toggling its top, privacy
 * and collect flags, deleting it and reporting it, each with its own LiveData state. Every action
 * launches in viewModelScope and calls one API through safeRequest, which turns an ApiResponse
 * into NetworkResult.Success or Error. The action then maps that result to its own state type.
 * Each changing action has a busy flag that is set before launch and cleared after the state is
 * posted, so repeat calls made while a request runs are ignored. Non-zero response codes pass
 * through handleNetworkCode before they become errors.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.SafeRequestAutoLogout
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class WorkDetailMoreViewModel : ViewModel() {
    companion object {
        /**
         * Code given to errors that come from a thrown exception or from empty data rather than
         * from a server response code.
         */
        private const val UNKNOWN_ERROR_CODE = -1
    }

    /**
     * Created on first use without synchronization; only load's coroutine on viewModelScope reads
     * it.
     */
    private val sunoApi: SunoApi by lazy(LazyThreadSafetyMode.NONE) { ApiUtil.getSunoApi() }

    private val mutableSunoState = MutableLiveData<WorkDetailSunoState>()
    val sunoState: LiveData<WorkDetailSunoState> = mutableSunoState
    /**
     * Id of the last load request, kept so a repeated load of the same id is skipped unless the
     * last attempt failed.
     */
    private var loadedSunoId: String? = null

    private val mutableTopState = MutableLiveData<WorkTopUpdateState>()
    val topState: LiveData<WorkTopUpdateState> = mutableTopState
    /**
     * True from the call of updateTop until its result is posted; the privacy, collect, delete and
     * report flags below work the same way for their actions.
     */
    private var isTopUpdating = false

    private val mutablePrivacyState = MutableLiveData<WorkPrivacyUpdateState>()
    val privacyState: LiveData<WorkPrivacyUpdateState> = mutablePrivacyState
    private var isPrivacyUpdating = false

    private val mutableCollectState = MutableLiveData<WorkCollectUpdateState>()
    val collectState: LiveData<WorkCollectUpdateState> = mutableCollectState
    private var isCollectUpdating = false

    private val mutableDeleteState = MutableLiveData<WorkDeleteState>()
    val deleteState: LiveData<WorkDeleteState> = mutableDeleteState
    private var isDeleting = false

    private val mutableReportState = MutableLiveData<WorkReportState>()
    val reportState: LiveData<WorkReportState> = mutableReportState
    private var isReporting = false

    fun load(sunoId: String) {
        // Example: load("a") while the state for "a" is Loading or Content returns at once; after
        // an Error for "a" it reloads; load("b") always loads and replaces the stored id.
        val isRetrySameId = loadedSunoId == sunoId && mutableSunoState.value is WorkDetailSunoState.Error
        if (loadedSunoId == sunoId && !isRetrySameId) return
        loadedSunoId = sunoId
        // Loading is set synchronously before the coroutine starts, so observers see it before any
        // result.
        mutableSunoState.value = WorkDetailSunoState.Loading
        viewModelScope.launch {
            // Here empty data counts as an error, so a Content state always carries data.
            mutableSunoState.value = when (val result = safeRequest(emptyDataError = "服务器返回数据为空") { sunoApi.getSunoWorkSuspend(sunoId) }) {
                is NetworkResult.Success -> WorkDetailSunoState.Content(result.data)
                is NetworkResult.Error -> {
                    // A blank server message falls back to a fixed load-failure text.
                    WorkDetailSunoState.Error(result.message.ifBlank { "歌曲信息加载失败" })
                }
            }
        }
    }

    fun updateTop(workId: String, isTop: Boolean) {
        if (isTopUpdating) return
        isTopUpdating = true
        // The expected new value is the opposite of the current one: isTop = true calls
        // unsetWorkTop and reports Success(false).
        val targetState = !isTop
        viewModelScope.launch {
            mutableTopState.value = when (val result = safeRequest {
                if (isTop) {
                    ApiUtil.getWorkDetailApi().unsetWorkTop(workId)
                } else {
                    ApiUtil.getWorkDetailApi().setWorkTop(workId)
                }
            }) {
                is NetworkResult.Success -> WorkTopUpdateState.Success(targetState)
                is NetworkResult.Error -> WorkTopUpdateState.Error(result.message)
            }
            // Cleared only after the state is set, so a second tap during the request is dropped
            // rather than queued.
            isTopUpdating = false
        }
    }

    fun updatePrivacy(workId: String, isPrivate: Boolean) {
        if (isPrivacyUpdating) return
        isPrivacyUpdating = true
        // isPrivate = true calls publicWork and reports Success(false); isPrivate = false calls
        // privateWork and reports Success(true).
        val targetState = !isPrivate
        viewModelScope.launch {
            mutablePrivacyState.value = when (val result = safeRequest {
                if (isPrivate) {
                    ApiUtil.getWorkDetailApi().publicWork(workId)
                } else {
                    ApiUtil.getWorkDetailApi().privateWork(workId)
                }
            }) {
                is NetworkResult.Success -> WorkPrivacyUpdateState.Success(targetState)
                is NetworkResult.Error -> WorkPrivacyUpdateState.Error(result.message)
            }
            isPrivacyUpdating = false
        }
    }

    fun updateCollect(workId: String, isCollected: Boolean) {
        if (isCollectUpdating) return
        isCollectUpdating = true
        val targetState = !isCollected
        viewModelScope.launch {
            // emptyData = null lets a success response without data still count as success, with
            // null passed through as T.
            mutableCollectState.value = when (val result = safeRequest(emptyData = null) {
                if (isCollected) {
                    ApiUtil.getWorkDetailApi().followUnCollect(
                        "work",
                        workId
                    )
                } else {
                    ApiUtil.getWorkDetailApi().followCollect(
                        "work",
                        workId
                    )
                }
            }) {
                is NetworkResult.Success -> WorkCollectUpdateState.Success(targetState)
                is NetworkResult.Error -> WorkCollectUpdateState.Error(result.message)
            }
            isCollectUpdating = false
        }
    }

    fun deleteWork(workId: String) {
        if (isDeleting) return
        isDeleting = true
        viewModelScope.launch {
            mutableDeleteState.value = when (val result = safeRequest { ApiUtil.getWorkDetailApi().deleteWork(workId) }) {
                is NetworkResult.Success -> WorkDeleteState.Success
                is NetworkResult.Error -> WorkDeleteState.Error(result.message)
            }
            isDeleting = false
        }
    }

    fun reportWork(workId: String, content: String) {
        if (isReporting) return
        isReporting = true
        viewModelScope.launch {
            mutableReportState.value = when (
                val result = safeRequest {
                    // Reports always use the fixed type string "Work"; the response data becomes
                    // the payload of WorkReportState.Success.
                    ApiUtil.getWorkDetailApi().reportWork(
                        workId,
                        "Work",
                        content
                    )
                }
            ) {
                is NetworkResult.Success -> WorkReportState.Success(result.data)
                is NetworkResult.Error -> WorkReportState.Error(result.message)
            }
            isReporting = false
        }
    }

    private suspend fun <T> safeRequest(
        emptyDataError: String? = null,
        emptyData: Any? = "",
        request: suspend () -> ApiResponse<T>
    ): NetworkResult<T> {
        return try {
            val response = request.invoke()
            // Only code 0 counts as success; any other code is handled and turned into an Error
            // carrying the server message and code.
            if (response.code == 0) {
                response.data?.let { NetworkResult.Success(it) }
                    ?: run {
                        // A successful response without data is either reported as an error or
                        // replaced by the caller's placeholder value
                        if (emptyDataError != null) {
                            NetworkResult.Error(emptyDataError, UNKNOWN_ERROR_CODE)
                        } else {
                            // With the default emptyData, a missing body becomes Success(""); the
                            // cast is unchecked, so the caller's T is not verified here.
                            @Suppress("UNCHECKED_CAST")
                            NetworkResult.Success(emptyData as T)
                        }
                    }
            } else {
                // Side effects such as a toast or a logout run first, so the caller's error state
                // is posted after them.
                handleNetworkCode(response.code, response.message)
                NetworkResult.Error(response.message, response.code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation, for example when the ViewModel is cleared,
            // does not become an Error state.
            throw e
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString.
            NetworkResult.Error(e.message.toString(), UNKNOWN_ERROR_CODE)
        }
    }

    /**
     * Codes not listed here have no side effect, but the caller still receives the Error.
     */
    private fun handleNetworkCode(code: Int, message: String) {
        when (code) {
            // This code starts a logout request, enqueued with SafeRequestAutoLogout as its
            // callback.
            100102 -> ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequestAutoLogout())
            800001,
            999999 -> CTMToast.showOtherStyledToast(message)

            // This code shows the toast and then posts SafeRequestRunnable on the main handler
            // after 1500 ms.
            900005 -> {
                CTMToast.showOtherStyledToast(message)
                UiThreadUtil.getMainHandler().postDelayed(SafeRequestRunnable, 1500)
            }
        }
    }

}
