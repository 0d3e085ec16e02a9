/*
 * Lists the user's deleted Suno works page by page and can restore one by id. BaseListViewModel
 * drives paging by calling loadData with a page number and its own observer. Restoring only sends
 * the request, and this class does not reload the list afterwards.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DeleteFindSunoWorkListViewModel : BaseListViewModel<AiMusicModel>() {
    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // The base class passes in a wildcard observer, and the cast assumes it expects a paged
        // list response of AiMusicModel.
        ApiUtil.getSunoApi().getDeletedSunoWorkList(page).observe(owner, observer as BaseObserver<ApiResponse<BaseListModel<AiMusicModel>>>)
    }

    fun recoverySunoWork(id: String) {
        ApiUtil.getSunoApi().recoverySunoWork(id).observe(owner, BaseObserver(RecoverySunoWorkCallback()))
    }

    class RecoverySunoWorkCallback : BaseObserverCallBack<Any?>() {
        override fun onSuccess(result: Any?) {
            val response: ApiResponse<*>? = result as ApiResponse<*>?
        }
    }
}
