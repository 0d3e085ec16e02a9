/*
 * Puts the work fetched by GetAccompanyViewModel.getWorkInfo into workInfoLiveData. A response
 * without a body posts null.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.common.model.WorkInfo2Model

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class WorkInfoCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<WorkInfo2Model>>() {
    override fun onSuccess(data: ApiResponse<WorkInfo2Model>) {
        model.workInfoLiveData.value = data.data
    }

}
