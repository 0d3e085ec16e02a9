/*
 * Handles the result of the pin request. Success sets topResult to true. Failure keeps the base
 * class handling and then toasts the returned message, which may be null.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

/**
 * 置顶
 *
 */
class SetTopTrueCallback(private val viewModel: ShareSongViewModel)  : BaseObserverCallBack<ApiResponse<Any>>() {

    override fun onFail(code: Int, message: String?) {
        super.onFail(code, message)
        CTMToast.showOtherStyledToast(message)
    }
    override fun onSuccess(data: ApiResponse<Any>?) {
        viewModel.topResult.value = true
    }
}
