/*
 * Declares a BaseObserverCallBack for ApiResponse<Any> whose success handler takes a nullable
 * response.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class ReceiveSunoTicketCallback : BaseObserverCallBack<ApiResponse<Any>>() {
    override fun onSuccess(data: ApiResponse<Any>?) {
        throw NullPointerException()
    }
}
