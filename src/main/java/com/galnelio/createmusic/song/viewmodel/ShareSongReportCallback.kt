/*
 * Toasts the text returned by the song report request. Null goes to the toast when the response or
 * its data is missing.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class ShareSongReportCallback() : BaseObserverCallBack<ApiResponse<String>>() {
    override fun onSuccess(data: ApiResponse<String>?) {
        CTMToast.showStyledToast(data?.data)
    }
}
