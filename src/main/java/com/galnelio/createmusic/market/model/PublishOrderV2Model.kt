/*
 * Order reply with an id, a description and nullable WeChat or Alipay payment payloads.
 */
package com.galnelio.createmusic.market.model

import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.google.gson.annotations.SerializedName

data class PublishOrderV2Model(
    val orderId: String = "",
    val desc: String = "",
    @SerializedName("appPay")
    val wechatPay: WechatOrderModel.WechatModel? = null,
    @SerializedName("AliOrderStr")
    val aliOrderStr: String? = null,
)
