/*
 * Fetches the remix agreement text and reports the outcome through two LiveData fields: the text
 * on success and the request's message on error. Observers need to watch both fields, because each
 * call posts to only one of them.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest

import kotlinx.coroutines.launch

class HotSongRemixAgreementViewModel : BaseViewModel() {
    val protocolContent = MutableLiveData<String?>()
    val errorMessage = MutableLiveData<String>()

    fun loadProtocolContent() {
        viewModelScope.launch {
            when (val result = safeRequest {
                // The text is requested under the key "adaptSongProtocol". postValue hands the
                // result to observers on the main thread.
                ApiUtil.getTextApi().getTextContent("adaptSongProtocol")
            }) {
                is NetworkResult.Success -> protocolContent.postValue(result.data.content)
                is NetworkResult.Error -> errorMessage.postValue(result.message.ifEmpty { "" })
            }
        }
    }
}
