/*
 * Shows the string returned by the report request as a styled toast. Null is passed on when the
 * response or its data is missing.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class ShareAccompanyReportCallback() : BaseObserverCallBack<ApiResponse<String>>() {
    override fun onSuccess(data: ApiResponse<String>?) {
        CTMToast.showStyledToast(data?.data)
    }
}
