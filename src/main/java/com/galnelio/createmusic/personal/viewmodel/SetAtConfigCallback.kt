package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

internal class SetAtConfigCallback : BaseObserverCallBack<ApiResponse<Any>>() {
    override fun onSuccess(data: ApiResponse<Any>) {
        // Nothing to do on success
    }
}
