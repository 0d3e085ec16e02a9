/*
 * Acts as the callback for the singer cover purchase screen, with four roles chosen by the type
 * code. Type 0 opens the order page after a WeChat payment succeeds. Type 1 renders product state,
 * and type 2 reflects whether an order is being created. Any other type handles the order result.
 * Types 1 and 2 each read the other's LiveData, so the pay button ends up in the same state
 * whichever source changes last. The order branch always clears orderResultLiveData once it has
 * handled a result.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.viewmodel.SingerCoverViewModel
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

@Suppress("DEPRECATION")
class SingerCoverPayCallback(
    @JvmField val activity: SingerCoverActivity,
    @JvmField val type: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (type) {
            0 -> {
                // WeChat payment succeeded
                OpenMainActivityUtil.openMainOrder(activity)
            }
            1 -> {
                it as SingerCoverViewModel.ProductState
                val product = it.product
                CommonPayBottomView.updatePrice(activity.binding.payView, product?.price)
                // The button is enabled only with a product loaded and no order in progress; type
                // 2 applies the same rule from the other side.
                activity.binding.payView.payButton.isEnabled =
                    product != null && activity.viewModel.creatingOrderLiveData.value != true
                activity.binding.descriptionView.setDescription(product?.detail?.service)
                activity.binding.servicesView.setServices(product?.detail?.services)
                it.error?.let { error ->
                    CTMToast.showOtherStyledToast(error)
                }
            }
            2 -> {
                // Here true means an order is being created, which disables the button and shows
                // its loading state.
                it as Boolean
                activity.binding.payView.payButton.isEnabled =
                    !it && activity.viewModel.productStateLiveData.value?.product != null
                if (it) {
                    activity.binding.payView.payButton.startLoading()
                } else {
                    activity.binding.payView.payButton.stopLoading()
                }
            }
            else -> {
                if (it == null) return
                it as NetworkResult<*>
                when (it) {
                    is NetworkResult.Success<*> -> {
                        val orderModel = it.data as CustomMusicOrder
                        // Any channel other than "wechat" is treated as Alipay.
                        if (activity.viewModel.payChannel == "wechat") {
                            val model = orderModel.appPay
                            // If the payment parameters for the chosen channel are missing,
                            // loading stops and a toast appears instead of a payment call.
                            if (model == null) {
                                activity.binding.payView.payButton.stopLoading()
                                CTMToast.showOtherStyledToast("微信支付参数缺失")
                            } else {
                                val wechatOrderModel = WechatOrderModel()
                                wechatOrderModel.orderId = orderModel.orderId
                                wechatOrderModel.wechatModel = model
                                WeChatShareManager.getInstance().pay(wechatOrderModel)
                                // Loading stops only after the order has been handed to WeChat.
                                activity.binding.payView.payButton.stopLoading()
                            }
                        } else {
                            if (orderModel.aliOrderStr.isBlank()) {
                                activity.binding.payView.payButton.stopLoading()
                                CTMToast.showOtherStyledToast("支付宝支付参数缺失")
                            } else {
                                AliPayHelper.pay(
                                    activity,
                                    activity.binding.payView.payButton,
                                    orderModel.aliOrderStr,
                                    null
                                )
                            }
                        }
                    }
                    is NetworkResult.Error -> {
                        val msg = it.message
                        // A blank server message is replaced with a generic "order failed, please
                        // retry" text.
                        CTMToast.showOtherStyledToast(if (msg.isBlank()) "下单失败，请重试" else msg)
                    }
                }
                // The result is reset after every success or error, so one order result is handled
                // only once.
                activity.viewModel.orderResultLiveData.value = null
            }
        }
    }
}
