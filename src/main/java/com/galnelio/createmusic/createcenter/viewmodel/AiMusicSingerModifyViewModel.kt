/*
 * Sends a singer's edited title and head photo for the given id to SunoApi inside viewModelScope,
 * wrapping the call in safeRequest, which returns a NetworkResult.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

// 歌手修改 VM
class AiMusicSingerModifyViewModel : BaseViewModel() {

    val updateResult = MutableLiveData<Any>()
    fun updateSinger(id: String, title: String, headPhoto: String) {
        // The coroutine is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.create(SunoApi::class.java).updateSinger(id, title, headPhoto)
            }

            // Only Success sets updateResult; any other result is dropped, so callers get no error
            // signal.
            when (result) {
                is NetworkResult.Success -> updateResult.value = result.data
                else -> {}
            }
        }
    }
}
