package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * Publishes the response body to workInfoLiveData of GetAccompanyViewModel on success.
 */
class WorkInfoCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<AiQuickResultListModel.AiQuickResultModel>>() {
    override fun onSuccess(data: ApiResponse<AiQuickResultListModel.AiQuickResultModel>) {
        model.workInfoLiveData.value = data.data
    }

}
