/*
 * Reacts to the custom song screen's observed data, with caseIndex saying which stream the
 * argument comes from. Case 0 refreshes the selected product's edition, description and price.
 * Cases 2 and 3 refresh the product and case lists and show any error message the state carries as
 * a toast, and case 1 opens the main order page. The last case takes an order result: on success
 * it starts WeChat or Alipay payment based on the view model's payChannel, and on error it stops
 * the pay button's loading and shows a toast. It then sets orderResult back to null so the same
 * result is not handled twice.
 */
package com.galnelio.createmusic.createcenter.activity

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.viewmodel.CustomSongViewModel
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

class CustomSongPayCallback(val activity: CustomSongActivity, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val product = p1 as CustomMusicProduct?
                val binding = activity.binding
                binding.customMusicCreatorView.setProductEdition(product?.detail?.edition)
                binding.customMusicDescriptionView.setDescription(product?.detail?.service)
                val bottomView = binding.payBottomView
                CommonPayBottomView.updatePrice(bottomView, product?.price)
                val bottomView2 = binding.payBottomView
                val hasProduct = product != null
                // The pay button is enabled only when a product is present and no order is in
                // progress; a null product, or orderInProgress being true, leaves it disabled.
                bottomView2.payButton.isEnabled = hasProduct && !activity.viewModel.orderInProgress
                return Unit
            }
            1 -> {
                OpenMainActivityUtil.openMainOrder(activity)
                return Unit
            }
            2 -> {
                val state = p1 as CustomSongViewModel.ProductsState
                val binding = activity.binding
                binding.productListView.setProducts(state.products)
                val error = state.error
                if (error != null) {
                    CTMToast.showOtherStyledToast(error)
                }
                return Unit
            }
            3 -> {
                val state = p1 as CustomSongViewModel.CasesState
                val binding = activity.binding
                binding.caseListView.submitCases(state.cases)
                val error = state.error
                if (error != null) {
                    CTMToast.showOtherStyledToast(error)
                }
                return Unit
            }
            else -> {
                val result = p1 as NetworkResult<*>?
                if (result == null) {
                    return Unit
                }
                val binding = activity.binding
                if (result is NetworkResult.Success<*>) {
                    val order = result.data as CustomMusicOrder
                    val channel = activity.viewModel.payChannel
                    // Any channel other than the exact string wechat, including null, takes the
                    // Alipay path.
                    if ("wechat" == channel) {
                        val appPay = order.appPay
                        if (appPay == null) {
                            binding.payBottomView.payButton.stopLoading()
                            CTMToast.showOtherStyledToast("微信支付参数缺失")
                        } else {
                            val manager = WeChatShareManager.getInstance()
                            val orderModel = WechatOrderModel()
                            orderModel.setOrderId(order.orderId)
                            orderModel.setWechatModel(appPay)
                            manager.pay(orderModel)
                            binding.payBottomView.payButton.stopLoading()
                        }
                    } else {
                        // A blank Alipay order string stops the loading state and shows a toast
                        // instead of calling AliPayHelper.
                        if (order.aliOrderStr.isBlank()) {
                            binding.payBottomView.payButton.stopLoading()
                            CTMToast.showOtherStyledToast("支付宝支付参数缺失")
                        } else {
                            // On this path the pay button is handed to AliPayHelper, and this
                            // method does not stop its loading state.
                            AliPayHelper.pay(
                                activity,
                                binding.payBottomView.payButton,
                                order.aliOrderStr,
                                null
                            )
                        }
                    }
                } else {
                    if (result is NetworkResult.Error) {
                        binding.payBottomView.payButton.stopLoading()
                        val msg = (result as NetworkResult.Error).message
                        // A blank error message is replaced with a generic prompt to retry the
                        // order.
                        CTMToast.showOtherStyledToast(
                            if (msg.isBlank()) "下单失败，请重试" else msg
                        )
                    } else {
                        // A NetworkResult that is neither Success nor Error throws here, and
                        // orderResult is not reset.
                        throw NoWhenBranchMatchedException()
                    }
                }
                (activity.viewModel.orderResult as MutableLiveData).value = null
                return Unit
            }
        }
    }
}
