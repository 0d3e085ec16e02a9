/*
 * Declares a BaseObserverCallBack for ApiResponse with a nullable success argument.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class GetUserInfoCallback : BaseObserverCallBack<ApiResponse>() {
    override fun onSuccess(data: ApiResponse?) {
        throw NullPointerException()
    }
}
