/*
 * Fetches the singer upload agreement text under the fixed key "singerUploadProtocol" on the view
 * model's coroutine scope. The result is published through two LiveData fields: the content on
 * success, and a message on failure.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class SunoUploadSingerAgreementViewModel : BaseViewModel() {
    val content = MutableLiveData<String>()
    val error = MutableLiveData<CharSequence>()


    fun getProtocolContent() {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(TextApi::class.java)
                    .getTextContent("singerUploadProtocol")
            }
            when (result) {
                is NetworkResult.Success -> {
                    content.postValue(result.data.content)

                }
                is NetworkResult.Error -> {
                    // An empty server message is replaced with a fixed retry prompt, so observers
                    // of error always get non-empty text.
                    error.postValue(result.message.ifEmpty { "加载失败，请重试" })
                }

            }
        }
    }
}
