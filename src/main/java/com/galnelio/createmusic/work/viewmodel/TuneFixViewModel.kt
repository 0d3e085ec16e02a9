/*
 * Loads a work and the tuning product for its accompaniment into LiveData, and creates the WeChat
 * order that opens payment. Each method sends one API request and observes it with owner, so
 * results arrive through BaseObserver callbacks. Successful replies whose data is null are
 * dropped, which leaves the LiveData at its previous value. Order creation takes the submit button
 * so that it can end the loading state on both success and failure.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.record.model.TuneFixProductModel
import com.galnelio.createmusic.utils.WXPayUtil
import com.galnelio.createmusic.weight.CTMSubmitButton
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.CTMApplication

/**
 * 修音 (paid vocal tuning of one of the user's works): the work, the tuning product for its
 * accompaniment, and the WeChat order for it.
 */
class TuneFixViewModel : BaseViewModel() {

    val workInfo = MutableLiveData<WorkInfo2Model>()

    val tuneFixProduct = MutableLiveData<TuneFixProductModel>()

    fun getWorkInfo(workId: String) {
        ApiUtil.getWorkApi().getWorkInfo2(workId)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<WorkInfo2Model>>() {
                override fun onSuccess(data: ApiResponse<WorkInfo2Model>) {
                    // Assigned through value (setValue), which LiveData permits only on the main
                    // thread.
                    data.data?.let { workInfo.value = it }
                }
            }))
    }

    fun getTuneFixProductByAccompanyId(accompanyId: String?) {
        // A null or blank id sends no request, shows the unsupported toast and leaves
        // tuneFixProduct unchanged.
        if (accompanyId.isNullOrBlank()) {
            CTMToast.showOtherStyledToast("该作品暂不支持修音")
            return
        }
        ApiUtil.getOrderApi().getTuneFixProductByAccompanyId(accompanyId)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<TuneFixProductModel>>() {
                override fun onSuccess(data: ApiResponse<TuneFixProductModel>) {
                    data.data?.let { tuneFixProduct.value = it }
                }
            }))
    }

    /** Creates the WeChat order for [productId] on [workId] and opens WeChat Pay. */
    fun createWeChatTuneFixOrder(productId: String, workId: String, button: CTMSubmitButton) {
        ApiUtil.getOrderApi().createWeChatTuneFixOrderNew(productId, workId)
            .observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {
                override fun onSuccess(data: ApiResponse<WechatOrderModel>) {
                    // Stopped before the null check, so the button resets even when the order data
                    // is null and payment does not open.
                    button.stopLoading()
                    // Payment is started with the application instance as context, not a screen.
                    data.data?.let { WXPayUtil.toPay(CTMApplication.instance, it) }
                }

                override fun onFail(errorCode: Int, errorMsg: String?) {
                    super.onFail(errorCode, errorMsg)
                    button.stopLoading()
                    // Falls back to the default text when the server gives no message.
                    CTMToast.showOtherStyledToast(errorMsg ?: "创建订单失败，请联系客服协助解决")
                }
            }))
    }
}
