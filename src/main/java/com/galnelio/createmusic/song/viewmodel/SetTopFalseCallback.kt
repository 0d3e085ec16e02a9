/*
 * Handles the result of the unpin request. Success sets topResult to false. Failure runs the base
 * handling first and then shows the returned message as a toast.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

/**
 * 取消置顶
 *
 */
class SetTopFalseCallback(private val viewModel: ShareSongViewModel)  : BaseObserverCallBack<ApiResponse<Any>>() {

    override fun onFail(code: Int, message: String?) {
        super.onFail(code, message)
        CTMToast.showOtherStyledToast(message)
    }

    override fun onSuccess(data: ApiResponse<Any>?) {
        viewModel.topResult.value = false
    }
}
