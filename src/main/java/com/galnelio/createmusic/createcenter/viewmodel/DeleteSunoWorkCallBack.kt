/*
 * Success handling only checks that the result is an ApiResponse, throwing if not, and stores
 * nothing.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DeleteSunoWorkCallBack : BaseObserverCallBack<Any?>() {

    override fun onSuccess(o: Any?) {
        o as ApiResponse<*>
    }

}
