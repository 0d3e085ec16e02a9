/*
 * Fetches the music service entry list and reports its progress through state as Loading, then
 * Loaded or Error. loadEntries sets Loading on the calling thread before the coroutine starts, so
 * a second call made while a request is still running returns at once and sends no second request.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.MusicServiceEntry
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class MusicCustomizationViewModel : ViewModel() {

    private val mutableState = MutableLiveData<State>()
    val state: MutableLiveData<State> = mutableState

    fun loadEntries() {
        if (mutableState.value == State.Loading) return // 避免重复加载

        mutableState.value = State.Loading
        viewModelScope.launch {
            when (
                val result = safeRequest<BaseListModel<MusicServiceEntry>> {
                    ApiUtil.getProductApi().getMusicServiceEntryList()
                }
            ) {

                is NetworkResult.Error -> {
                    mutableState.value = State.Error
                }
                is NetworkResult.Success -> {
                    // A successful reply with a null list becomes Loaded with an empty list, so
                    // observers never get a null entry list.
                    mutableState.value = State.Loaded(result.data.list ?: emptyList())
                }
            }
        }
    }

    sealed interface State {
        data class Loaded(val entries: List<MusicServiceEntry>) : State
        data object Loading : State
        data object Error : State
    }
}
