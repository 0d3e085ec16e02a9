/*
 * Saves edited song data through one of two server endpoints and reports the outcome to observers
 * as a SaveResult. save and saveWork return at once while a save is marked in progress; otherwise
 * each launches a coroutine in viewModelScope that runs saveWithRequest with its own request.
 * saveWithRequest maps the response to a NetworkResult, then to a SaveResult set on saveResult,
 * and finally clears the flag.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.SafeRequest2
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class AiMusicLyricScrollViewModel : ViewModel() {

    /**
     * Outcome sent to observers: Success, or Error carrying the server message or the exception
     * message.
     */
    interface SaveResult {
        data object Success : SaveResult
        data class Error(val message: String) : SaveResult
    }

    val saveResult = MutableLiveData<SaveResult>()
    /**
     * Same LiveData instance as saveResult under a second name, so a value set through one is seen
     * through the other.
     */
    val saveResultData: MutableLiveData<SaveResult> = saveResult

    /**
     * Set at the start of saveWithRequest and cleared after the result is posted; both public save
     * methods check it and drop calls while it is set.
     */
    private var saving = false

    fun save(id: String, title: String, lyric: String, data: String) {
        if (saving)
            return
        viewModelScope.launch {
            saveWithRequest {
                ApiUtil.getSunoApi().updateSunoWorkData(id, title, lyric, data)
            }
        }
    }

    fun saveWork(workId: String, data:String) {
        if (saving)
            return
        viewModelScope.launch {
            saveWithRequest {
                ApiUtil.getWorkDetailApi().updateWork(workId, mapOf("data" to data))
            }
        }
    }

    private suspend fun saveWithRequest(request: suspend () -> ApiResponse<Any>) {
        saving = true
        val result = try {
            val response = request()
            // Code 0 counts as success; any other code becomes an Error, after the codes checked
            // below get their extra handling (logout request, toast, delayed runnable).
            if (response.code == 0) {
                NetworkResult.Success(
                    if (response.data != null) {
                        response.data
                    } else {
                        ""
                    }
                )
            } else {
                //全局错误码处理
                if (response.code == 100102) {
                    ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequest2())
                } else if (response.code == 999999) {
                    CTMToast.showOtherStyledToast(response.message)
                } else if (response.code == 800001) {
                    CTMToast.showOtherStyledToast(response.message)
                } else if (response.code == 900005) {
                    CTMToast.showOtherStyledToast(response.message)
                    UiThreadUtil.getHandler().postDelayed(SafeRequestRunnable, 1500)
                }
                NetworkResult.Error(response.message, response.code)
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of being reported as a
            // failed save.
            throw e
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString, and -1 stands in
            // for the missing server code.
            NetworkResult.Error(e.message.toString(), -1)
        }
        when (result) {
            is NetworkResult.Success -> {
                saveResult.value = SaveResult.Success
            }

            is NetworkResult.Error -> {
                saveResult.value = SaveResult.Error(result.message)
            }
        }
        saving = false
    }
}
