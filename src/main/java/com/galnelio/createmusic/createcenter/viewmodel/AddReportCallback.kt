/*
 * Network callback for the feedback view model: success marks reportResult true so observers learn
 * the report went through, and failure shows the given message as a toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class AddReportCallback(private val viewModel: AiMusicFeedbackViewModel) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(data: Any?) {
        val result = data as ApiResponse<Any?>
        viewModel.reportResult.value = true
    }

    override fun onFail(code: Int, message: String) {
        CTMToast.showOtherStyledToast(message)
    }
}
