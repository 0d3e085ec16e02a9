package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.model.LicenseeUserModel

/**
 * Publishes the response body to licenseeLiveData on success.
 */
class LicenseeCallback(private val model: CopyrightViewModel) : BaseObserverCallBack<ApiResponse<LicenseeUserModel>>() {
    override fun onSuccess(data: ApiResponse<LicenseeUserModel>) {
        model.licenseeLiveData.value = data.data
    }

}
