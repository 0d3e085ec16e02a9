/*
 * Stores the pre-issued id and token from the response in preIdAndToken. On failure it runs the
 * base handling, shows a fixed network error toast and sets networkError to true so the screen can
 * react.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class UploadAccompanyPreIdAndTokenCallback(val viewModel: UploadAccompanyViewModel) :
    BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
    override fun onSuccess(data: ApiResponse<PreIdAndTokenModel>) {
        viewModel.preIdAndToken.value = data.data
    }

    override fun onFail(errCode: Int, err: String?) {
        super.onFail(errCode, err)
        CTMToast.showOtherStyledToast("网络异常,请重新发布5")
        viewModel.networkError.value = true
    }
}
