/*
 * Starts WeChat Pay by handing an order model to the shared WeChatShareManager.
 */
package com.galnelio.createmusic.utils

import android.content.Context
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.share.WeChatShareManager

/**
 * The order reaches pay unchanged, null included.
 */
object WXPayUtil {
    /** Sends the order's prepay parameters to WeChat Pay. */
    @JvmStatic
    fun toPay(context: Context, order: WechatOrderModel?) = WeChatShareManager.getInstance().pay(order)
}
