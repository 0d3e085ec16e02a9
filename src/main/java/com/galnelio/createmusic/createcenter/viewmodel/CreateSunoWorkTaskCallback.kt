/*
 * On a failed response, defers to the base handler, then shows the message in a toast and switches
 * the loading overlay off.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus

class CreateSunoWorkTaskCallback : BaseObserverCallBack<ApiResponse<*>>() {
    override fun onFail(code: Int, message: String?) {
        super.onFail(code, message)
        CTMToast.showOtherStyledToast(message)
        // This post of false on the ShowLoadingEvent bus is the only step here that removes the
        // overlay after the failure.
        CommonUtils.postLoadingEvent(false, LiveEventBus.get(ShowLoadingEvent::class.java))
    }

    override fun onSuccess(data: ApiResponse<*>) {
        throw NullPointerException()
    }
}
