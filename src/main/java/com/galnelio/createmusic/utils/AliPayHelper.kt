/*
 * Runs an Alipay order from the activity's lifecycle scope. The blocking PayTask call runs on the
 * IO dispatcher, and the result is parsed back on the main thread into success or failure
 * handling. payButton.stopLoading runs after every handled result.
 */
package com.galnelio.createmusic.utils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.alipay.sdk.app.PayTask
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.pay.PayResult
import com.galnelio.createmusic.weight.CTMSubmitButton
import com.galnelio.createmusic.weight.CTMToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付宝
 *
 */
object AliPayHelper {

    /**
     * 支付功能
     */
    fun pay(activity: FragmentActivity, payButton: CTMSubmitButton, orderStr: String, onSuccess: (() -> Unit)? = null) {
        // Because this is lifecycleScope, the coroutine is cancelled when the activity is
        // destroyed, and then neither the toast nor stopLoading runs.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // 在异步中进行支付
            val payResult = withContext(Dispatchers.IO) {
                // 调用支付接口，获取支付结果
                val payTask = PayTask(activity)
                // payV2 blocks until the payment flow finishes, which is why it runs on the IO
                // dispatcher and not on the main thread.
                payTask.payV2(orderStr, true)
            }
            // 获取到结果后，返回到主线程更新UI或者进行其他操作
            payResult?.let {
                //返回给交易结果
                val payResult = PayResult(it)
                //获取支付状态
                val payResultStatus = payResult.payStatus
                // 状态码 9000 为支付成功
                if (payResultStatus == "9000") {
                    // A supplied onSuccess replaces the default OpenMainActivityUtil.openMainOrder
                    // call.
                    onSuccess?.let {
                        onSuccess.invoke()
                    } ?: run {
                        OpenMainActivityUtil.openMainOrder(activity)
                    }
                } else {
                    CTMToast.showOtherStyledToast("支付失败")
                }
            } ?: run {
                // A null result map is handled the same way as any status other than 9000.
                CTMToast.showOtherStyledToast("支付失败")
            }
            payButton.stopLoading()
        }
    }
}
