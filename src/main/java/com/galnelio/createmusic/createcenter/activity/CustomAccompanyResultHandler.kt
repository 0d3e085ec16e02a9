/*
 * Observes the custom accompaniment page, with the branch choosing which LiveData value is
 * handled. Branch 0 binds the selected product and gates the pay button. Branch 1 opens the main
 * order page after a WeChat payment. Branches 2 and 3 fill the product and case lists and show any
 * error as a toast. Any other branch handles an order result by launching WeChat Pay or Alipay, or
 * by stopping the button's loading state on error. It then clears the order LiveData.
 */
package com.galnelio.createmusic.createcenter.activity

import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.viewmodel.CustomAccompanyViewModel
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct

/** Observer of the custom accompaniment page, dispatched by branch. */
class CustomAccompanyResultHandler(
    private val activity: CustomAccompanyActivity,
    private val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val product = value as CustomMusicProduct?
                activity.binding.creatorView.setProductEdition(product?.detail?.edition)
                activity.binding.descriptionView.setDescription(product?.detail?.service)
                CommonPayBottomView.updatePrice(activity.binding.payBottomView, product?.price)
                // The button is enabled only when a product is selected and no order is being
                // created, so a null product always disables payment.
                activity.binding.payBottomView.payButton.isEnabled =
                    product != null && !activity.viewModel.isCreatingOrder
            }
            1 -> {
                value as WXPaySuccessEvent
                OpenMainActivityUtil.openMainOrder(activity)
            }
            2 -> {
                val state = value as CustomAccompanyViewModel.ProductsState
                // This is an unchecked cast, so elements of another type fail only when they are
                // read.
                activity.binding.productsView.setProducts(state.products as List<CustomMusicProduct>)
                state.error?.let(CTMToast::showOtherStyledToast)
            }
            3 -> {
                val state = value as CustomAccompanyViewModel.CasesState
                activity.binding.casesView.submitCases(state.cases as List<CustomMusicCase>)
                state.error?.let(CTMToast::showOtherStyledToast)
            }
            else -> {
                val result = value as NetworkResult<CustomMusicOrder>? ?: return
                when (result) {
                    is NetworkResult.Success -> {
                        val order = result.data
                        // Only the exact value "wechat" selects WeChat Pay; every other channel
                        // value takes the Alipay path.
                        if (activity.viewModel.payChannel == "wechat") {
                            val pay = order.appPay
                            // Without app pay parameters no payment can start, so loading stops
                            // and a toast reports that WeChat Pay parameters are missing.
                            if (pay == null) {
                                activity.binding.payBottomView.payButton.stopLoading()
                                CTMToast.showOtherStyledToast("微信支付参数缺失")
                            } else {
                                WeChatShareManager.getInstance().pay(
                                    WechatOrderModel().apply {
                                        orderId = order.orderId
                                        wechatModel = pay
                                    }
                                )
                                // Loading stops as soon as WeChat Pay is launched, and the later
                                // success event arrives through branch 1.
                                activity.binding.payBottomView.payButton.stopLoading()
                            }
                        } else if (order.aliOrderStr.isBlank()) {
                            activity.binding.payBottomView.payButton.stopLoading()
                            CTMToast.showOtherStyledToast("支付宝支付参数缺失")
                        } else {
                            // The button is passed to AliPayHelper, and this path does not stop
                            // its loading here.
                            AliPayHelper.pay(
                                activity,
                                activity.binding.payBottomView.payButton,
                                order.aliOrderStr,
                                null
                            )
                        }
                    }
                    is NetworkResult.Error -> {
                        activity.binding.payBottomView.payButton.stopLoading()
                        // A blank server message falls back to a default "order failed, please
                        // retry" text.
                        CTMToast.showOtherStyledToast(result.message.ifBlank { "下单失败，请重试" })
                    }
                }
                // Clearing the order result keeps the same order from being handled again when the
                // observer is attached again.
                activity.viewModel.mutableOrderResult.value = null
            }
        }
    }
}
