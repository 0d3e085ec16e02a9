/*
 * Turns observed view-model values into UI updates for the publish-more order dialog. One class
 * serves four observers, and the constructor's caseIndex picks which branch runs. Branch 0 redraws
 * platform selection and the price total. Branch 1 applies the loading flag. The last two branches
 * consume a one-shot error or payment value from the fragment's view model, then start a WeChat or
 * Alipay payment, or show a toast.
 */
package com.galnelio.createmusic.order.dialog

import android.os.Bundle
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.DialogOrderPublishMoreBinding
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.weight.CTMToast

/**
 * Observer callbacks of [OrderPublishMoreDialogFragment]; [caseIndex] selects which observed value is handled:
 * 0 selected platforms, 1 loading state, 2 error message, anything else a pending payment.
 */
class OrderPublishMoreCallback(val fragment: OrderPublishMoreDialogFragment,
                               val caseIndex: Int,) : (Any?) -> Unit {

    /**
     * The argument's type depends on caseIndex, so each branch casts it to the type its observer
     * emits; a wrong pairing fails with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // This is an unchecked cast; keys from itemBindingsById are matched against this
                // list by equality.
                val selectedKeys = p1 as ArrayList<String>
                for ((key, itemBinding) in fragment.itemBindingsById) {
                    // Each row's selected state, check icon and accessibility text are all derived
                    // from the same contains check, so the three stay consistent.
                    itemBinding.layoutPlatform.isSelected = selectedKeys.contains(key)
                    itemBinding.imageCheck.setImageResource(
                        if (selectedKeys.contains(key)) R.drawable.ic_platform_checked else R.drawable.ic_platform_unchecked
                    )
                    itemBinding.layoutPlatform.contentDescription = fragment.getString(
                        R.string.order_publish_platform_description,
                        itemBinding.textTitle.text,
                        itemBinding.textPrice.text,
                        if (selectedKeys.contains(key)) "已选择" else "未选择"
                    )
                }
                val buttonBuy = (fragment.binding as DialogOrderPublishMoreBinding).btnSubmit
                // The total is recomputed from the view model rather than from the list, and a
                // null price counts as 0. For example, prices 30, null and 50 give 80.
                var totalPrice = 0L
                for (model in fragment.viewModel.getSelectedPlatforms()) {
                    totalPrice += (model.price ?: 0).toLong()
                }
                buttonBuy.text = fragment.getString(R.string.order_publish_buy_format, totalPrice)
                fragment.updateSubmitState()
            }

            1 -> {
                val isLoading = p1 as Boolean
                // While loading, the dialog can't be dismissed and the submit button is disabled;
                // both are restored when false arrives.
                fragment.isCancelable = !isLoading
                (fragment.binding as DialogOrderPublishMoreBinding).btnSubmit.isEnabled =
                    !isLoading
                // This runs after the loading flag is applied.
                fragment.updateSubmitState()
            }

            2 -> {
                fragment.viewModel._errorMessage.run {
                    value?.let {
                        // Clearing the value before acting makes the message one-shot, so a
                        // re-delivered value can't show the toast twice; the null this posts is
                        // skipped by let.
                        value = null
                        CTMToast.showOtherStyledToast(it.ifBlank { "购买失败，请重试" })
                    }
                }
            }

            else -> {
                fragment.viewModel._payment.run {
                    value?.let {
                        // Clearing first keeps a re-delivered payment from launching a second
                        // payment flow.
                        value = null
                        val payType = it.payType
                        val order = it.order
                        // payType 0 takes the WeChat path; any other value takes the Alipay path.
                        if (payType == 0) {
                            val wechatPay = order.wechatPay
                            if (wechatPay == null) {
                                CTMToast.showOtherStyledToast("微信支付参数异常，请重试")
                            } else {
                                // The parent is told that payment started before the WeChat
                                // payment is launched, and only when the parameters are present.
                                fragment.parentFragmentManager.setFragmentResult(
                                    "order_publish_more_payment_started",
                                    Bundle.EMPTY
                                )
                                val weChatShareManager = WeChatShareManager.getInstance()
                                val wechatOrderModel = WechatOrderModel().apply {
                                    orderId = order.orderId
                                    wechatModel = wechatPay
                                }
                                weChatShareManager.pay(wechatOrderModel)
                            }
                        } else {
                            val aliOrderStr = order.aliOrderStr
                            // A null or blank order string shows an error toast, and no
                            // payment-started result is posted.
                            if (aliOrderStr.isNullOrBlank()) {
                                CTMToast.showOtherStyledToast("支付宝支付参数异常，请重试")
                            } else {
                                val parentFragmentManager = fragment.parentFragmentManager
                                parentFragmentManager.setFragmentResult(
                                    "order_publish_more_payment_started",
                                    Bundle.EMPTY
                                )
                                // The completion callback is empty, so this branch does nothing
                                // after the Alipay call returns.
                                AliPayHelper.pay(
                                    fragment.requireActivity(),
                                    (fragment.binding as DialogOrderPublishMoreBinding).btnSubmit,
                                    aliOrderStr
                                ) { }
                            }
                        }
                    }
                }
            }
        }
    }

}
