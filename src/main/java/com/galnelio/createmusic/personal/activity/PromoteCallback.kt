/*
 * Handles results for PromoteActivity, one kind per instance, chosen by mode: a promotion
 * description, a WeChat order, an Alipay order, or a WeChat payment-success event. The description
 * mode fills the text, price, image and item list from a single PromoteModel. Each order mode
 * hands its order to the matching payment helper. The success mode calls
 * OpenMainActivityUtil.openMainOrder.
 */
package com.galnelio.createmusic.personal.activity

import com.galnelio.createmusic.common.view.CommonPayBottomView
import com.galnelio.createmusic.home.util.OpenMainActivityUtil
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.personal.adapter.PromoteItemAdapter
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.personal.model.PromoteModel
import com.galnelio.createmusic.share.WeChatShareManager
import com.galnelio.createmusic.song.event.WXPaySuccessEvent
import com.galnelio.createmusic.utils.AliPayHelper
import com.galnelio.createmusic.utils.ext.loadImageWithOptions

class PromoteCallback(private val activity: PromoteActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when(mode) {
            0 -> {//推广描述信息
                val model = data as PromoteModel
                activity.mBinding.apply {
                    tvIllustration.text = model.illustration
                    tvNotice.text = model.notice
                    CommonPayBottomView.updatePrice(payBottomView, model.price)
                    ivScenario.loadImageWithOptions(model.scenario)
                    // A new adapter is built from the model each time a description arrives,
                    // replacing the one before.
                    promoteList.adapter = PromoteItemAdapter(activity, model)
                }
            }
            1 -> {//微信
                val wechat = data as WechatOrderModel
                WeChatShareManager.getInstance().pay(wechat)
                // The pay button's loading is stopped as soon as the WeChat request has been
                // handed off, without waiting for the payment result.
                activity.mBinding.payBottomView.payButton.stopLoading()
            }
            2 -> {//支付宝
                val alipay = data as AliOrderModel
                // The pay button is passed to AliPayHelper; unlike the WeChat path, its loading is
                // not stopped here.
                AliPayHelper.pay(activity, activity.mBinding.payBottomView.payButton, alipay.orderStr, null)
            }
            else -> {//微信支付成功
                val event = data as WXPaySuccessEvent
                OpenMainActivityUtil.openMainOrder(activity)
            }
        }
    }
}
