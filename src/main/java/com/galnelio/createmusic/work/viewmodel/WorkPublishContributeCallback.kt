/*
 * Casts the raw network result to ApiResponse and publishes its data into the view model's
 * contribute LiveData. A result of any other type makes the cast throw.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class WorkPublishContributeCallback(val model: WorkPublishViewModel) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(result: Any?) {
        val response = result as ApiResponse<*>
        model.contribute.value = response.data
    }
}
