/*
 * Sends lyric feedback for an AI work and exposes the outcome. addReport observes the API result
 * with the view model's owner through an inline callback, and a failure only shows a toast.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class AiMusicFeedbackViewModel : BaseViewModel() {

    /**
     * Null until a report succeeds, then true; this class never sets it to false, so observers see
     * no failure here.
     */
    val reportResult = MutableLiveData<Boolean?>()

    /**
     * Sends the lyric feedback of the AI work [id] (suno/addReport).
     */
    fun addReport(id: String, info: String) {
        ApiUtil.getSunoApi().addReport(id, info).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
            override fun onSuccess(data: ApiResponse<Any>) {
                reportResult.value = true
            }

            override fun onFail(errorCode: Int, errorMsg: String?) {
                CTMToast.showOtherStyledToast(errorMsg)
            }
        }))
    }
}
