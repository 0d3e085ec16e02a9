package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * Publishes the response body to sunoWorkLiveData on success.
 */
class SunoWorkCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<SunoWorkModel>>() {
    override fun onSuccess(data: ApiResponse<SunoWorkModel>) {
        model.sunoWorkLiveData.value = data.data
    }

}
