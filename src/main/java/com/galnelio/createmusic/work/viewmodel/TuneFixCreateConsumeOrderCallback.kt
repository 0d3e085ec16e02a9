/*
 * Handles the reply to creating a tuning consume order: on success it sets the beginner flag in
 * preferences to 0 and shows a toast pointing to My Orders. On failure it runs the base failure
 * handling first, then shows an error toast.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.weight.CTMToast

//修音下单回调
class TuneFixCreateConsumeOrderCallback : BaseObserverCallBack<Any?>() {
    override fun onSuccess(result: Any?) {
        val response = result as ApiResponse<*>
        CTMPreference.putInt("key_is_beginner", 0)//创建修音订单成功了 就把  设置非 新人
        CTMToast.showStyledToast("创建修音订单成功, 去我的订单里面查看")
        throw NullPointerException()
    }

    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
        CTMToast.showOtherStyledToast("创建订单失败，请联系客服协助解决1")
    }
}
