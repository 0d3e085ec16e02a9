/*
 * Declares a BaseObserverCallBack for ApiResponse of any payload, overriding only the success
 * handler.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CheckLyricCallback : BaseObserverCallBack<ApiResponse<*>>() {
    override fun onSuccess(data: ApiResponse<*>) {
        throw NullPointerException()
    }
}
