/*
 * Loads theme hints and submits inspiration-based creation tasks through SunoApi, publishing
 * results to LiveData for observers. Each call runs in viewModelScope, and safeRequest wraps the
 * response in a NetworkResult that is then branched on. Creation also hides the loading indicator
 * through LiveEventBus before it handles the outcome.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

class AiMusicInspirationViewModel: BaseViewModel() {

    /**
     * Receives only the inner list of the hint response, not the wrapper.
     */
    val themeHintList = MutableLiveData<Any>()
    fun getSunoWorkThemeHintList(mode: Int){
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(SunoApi::class.java).getSunoWorkThemeHintList(mode)
            }
            when (result) {
                is NetworkResult.Success -> {
                    // Assumes the payload is a BaseListModel; on Error nothing is posted, so
                    // observers keep the previous list.
                    themeHintList.postValue((result.data as BaseListModel<*>).list)
                }

                is NetworkResult.Error -> {

                }
            }
        }
    }

    val createResult = MutableLiveData<Any>()
    fun createInspirationSunoWorkTask(
        instrumental: Int,
        prompt: String,
        hintId: String?,
        model: String,
        gender: String
    ) {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(SunoApi::class.java).createInspirationSunoWorkTask(prompt, instrumental, hintId, model, gender)
            }
            // Runs before the branch, so the loading indicator is hidden on both success and
            // error.
            CommonUtils.postLoadingEvent(
                false,
                LiveEventBus.get(ShowLoadingEvent::class.java)
            )
            when (result) {
                is NetworkResult.Success -> {
                    // Assigned directly because viewModelScope resumes on the main dispatcher
                    // after safeRequest.
                    createResult.value = result.data
                }

                is NetworkResult.Error -> {
                    // Failures only show a toast and leave createResult unchanged.
                    CTMToast.showOtherStyledToast(result.message)
                }
            }
        }
    }

    companion object
}
