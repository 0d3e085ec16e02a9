/*
 * On success, casts the response data to WechatOrderModel, passes it to WeChatShareManager to
 * start payment, then stops the button's loading state. On failure, runs the base handling and
 * stops loading as well.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.weight.CTMSubmitButton

class TuneFixCreateWeChatOrderCallback(
    val model: TuneFixViewModel,
    val button: CTMSubmitButton,
) :
    BaseObserverCallBack<Any?>() {
    override fun onSuccess(result: Any) {
        val response = result as ApiResponse<*>
        val orderId: String = (response.data as WechatOrderModel).orderId
        // The data must be a non-null WechatOrderModel; otherwise the cast throws before
        // stopLoading runs.
        WeChatShareManager.getInstance().pay(response.data as WechatOrderModel)
        button.stopLoading()
    }

    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
        button.stopLoading()
    }

}
