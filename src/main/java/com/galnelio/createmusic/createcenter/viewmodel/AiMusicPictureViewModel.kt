/*
 * Starts photo-based music work tasks and fetches upload tokens through the Suno service. Each
 * runs as a coroutine in viewModelScope, and safeRequest wraps the request into a NetworkResult.
 * Successful payloads go to LiveData for observers. For the work task, the shared loading
 * indicator is closed on the event bus once the request finishes, and an error is shown as a
 * toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlinx.coroutines.launch

class AiMusicPictureViewModel : BaseViewModel()  {

    val showLoadingLiveData = SingleLiveEvent<Any>()
    val toastLiveData = SingleLiveEvent<Any>()
    val uploadTokenResult = MutableLiveData<Any>()

    val workTaskResult = MutableLiveData<Any>()

    fun createPhotoWorkTask(instrumental:Int,photoUrl: String,description: String,model:String){
        viewModelScope.launch {
            val response = safeRequest {
                // The service takes the arguments in a different order from this method's
                // parameters: photo URL, description, instrumental flag, then model.
                RetrofitHelper.createService(SunoApi::class.java).createPhotoSunoWorkTask(photoUrl,description,instrumental,model)
            }
            // This runs before the branch so the loading indicator is hidden whether the request
            // succeeded or failed.
            CommonUtils.postLoadingEvent(false,LiveEventBus.get(ShowLoadingEvent::class.java))
            when(response){
                is NetworkResult.Success -> {
                    workTaskResult.value = response.data
                }
                is NetworkResult.Error ->{
                    CTMToast.showOtherStyledToast(response.message)
                }
            }
        }
    }

    fun requestUploadToken(){
        viewModelScope.launch {
            // Failures are dropped without feedback, so uploadTokenResult simply receives no new
            // value.
            when (val response = safeRequest { RetrofitHelper.createService(SunoApi::class.java).getUploadToken() }) {
                is NetworkResult.Success -> {
                    uploadTokenResult.value = response.data
                }
                is NetworkResult.Error -> {}
            }
        }
    }
}
