/*
 * Fetches two server-held texts and exposes each through its own LiveData for observers. Each
 * getter launches a coroutine, runs a TextApi getTextContent call through safeRequest, and on
 * Success posts the content of the returned TextContentModel. The getters differ only in the key
 * they request and the LiveData they fill, and they share no other state.
 */
package com.galnelio.createmusic.market.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class MusicianCustomViewModel: BaseViewModel() {

    val musicianCustomDetailLiveData = MutableLiveData<String>()
    val musicianCustomHintLiveData = MutableLiveData<String>()

    //获取细节说明文案
    fun getMusicianCustomDetailText() {
        // viewModelScope ties the request to this ViewModel's lifetime, cancelling it when the
        // ViewModel is cleared.
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper
                    .createService(TextApi::class.java)
                    .getTextContent("musicianCustomDetail")
            }
            when (result) {
                is NetworkResult.Success -> {
                    val processRate = result.data as TextContentModel
                    // postValue allows posting from off the main thread; if several posts land
                    // before the main thread runs, observers see only the last.
                    musicianCustomDetailLiveData.postValue(processRate.content)
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }
    //获取提示文案
    fun getMusicianCustomHintText() {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper
                    .createService(TextApi::class.java)
                    .getTextContent("musicianCustomHint")
            }
            when (result) {
                is NetworkResult.Success -> {
                    val processRate = result.data as TextContentModel
                    musicianCustomHintLiveData.postValue(processRate.content)
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }

}
