/*
 * Does the same as CreatePersonalSunoWechatOrderCallback1: the order from a successful response
 * replaces wechatOrder on the detail view model.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 创建 Suno 订单 请求回调
 */
class CreatePersonalSunoWechatOrderCallback2(val viewModel: AiCustomMusicDetailViewModel) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        val response = o as ApiResponse<*>
        // Null data is stored as null; another type throws.
        viewModel.wechatOrder.value = response.data as WechatOrderModel?
    }
}
