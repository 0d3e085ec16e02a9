package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * Publishes the response body to licenseeLiveData on success.
 */
class LicenseeCallback(private val model: CopyrightViewModel) : BaseObserverCallBack<ApiResponse<LicenseeModel>>() {
    override fun onSuccess(data: ApiResponse<LicenseeModel>) {
        model.licenseeLiveData.value = data.data
    }

}
