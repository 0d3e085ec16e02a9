package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DeleteFindSunoWorkListViewModel : BaseListViewModel<AiMusicModel>() {
    override fun loadData(page: Int, observer: BaseObserver) {
        // Results are delivered only while the owner's lifecycle lets the LiveData emit.
        ApiUtil.getSunoApi().getDeletedSunoWorkList(page).observe(owner, observer)
    }

    class RecoverySunoWorkCallback : BaseObserverCallBack() {
        override fun onSuccess(result: Any?) {
            // The response is cast but not read, so a successful recovery changes no state here.
            val response: ApiResponse<*>? = result as ApiResponse<*>?
        }
    }
}
