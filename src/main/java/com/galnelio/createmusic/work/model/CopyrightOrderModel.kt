package com.galnelio.createmusic.work.model

import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON keys "appPay" and "AliOrderStr" onto these fields; both stay null when
 * absent.
 */
data class CopyrightOrderModel(
    val orderId: String = "",
    @SerializedName("appPay")
    val wechatPay: WechatOrderModel.WechatModel? = null,
    @SerializedName("AliOrderStr")
    val aliOrderStr: String? = null,
)
