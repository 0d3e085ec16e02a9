/*
 * Callbacks a host implements to start WeChat or Alipay payment, report payment results and
 * display payment errors.
 */
package com.galnelio.createmusic.market.fragment

import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel

/**
 * 由宿主实现的支付相关回调：发起微信/支付宝支付、更新支付状态与展示错误信息。
 */
interface PublishProductHost {
    fun startWechatPay(order: WechatOrderModel)

    fun startAliPay(order: AliOrderModel)

    fun updatePayState(type: Int, payType: Int, success: Boolean)

    fun showPayError(message: String)
}
