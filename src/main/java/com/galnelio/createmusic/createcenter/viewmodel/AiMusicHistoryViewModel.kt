package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewState
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * Paged list of generated works; items may be null.
 */
class AiMusicHistoryViewModel : BaseListViewModel<AiMusicModel?>() {

    /**
     * Receives the data field of a memo response through AddMemoCallback.
     */
    val memo = MutableLiveData<Any>()

    /** The screen's name for the list state of the base class. */
    val listState: MutableLiveData<BaseListViewState<AiMusicModel?>> get() = state

    /** Deletes work [id]; AiMusicDeleteEvent tells the screens on success. */
    fun deleteAiMusic(id: String) {
        ApiUtil.getSunoApi().deleteSunoWork(id).observe(owner, BaseObserver(DeleteSunoWorkCallback(id)))
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // Results are observed with the list's owner and delivered to the paging observer.
        ApiUtil.getSunoApi().getSunoWorkList(page).observe(owner, observer as BaseObserver<Any?>)
    }

}
