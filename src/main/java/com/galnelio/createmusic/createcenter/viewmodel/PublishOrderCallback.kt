/*
 * Receives the reply to the order request sent by NfcProductViewModel.publishOrder. Success
 * publishes the WeChat order payload to publishOrderResult, and failure runs the base handler,
 * then sets publishOrderFailed to true.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 创建订单回调
 */
class PublishOrderCallback(private val viewModel: NfcProductViewModel) :
    BaseObserverCallBack<ApiResponse<com.galnelio.createmusic.pay.model.WechatOrderModel>>() {

    override fun onFail(code: Int, message: String?) {
        super.onFail(code, message)
        viewModel.publishOrderFailed.value = true
    }

    override fun onSuccess(data: ApiResponse<com.galnelio.createmusic.pay.model.WechatOrderModel>) {
        viewModel.publishOrderResult.value = data.data
    }
}
