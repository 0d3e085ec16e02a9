/*
 * Holds the result of creating a custom music order: its id plus payment data; Gson maps the JSON
 * keys AliOrderStr and appPay.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.google.gson.annotations.SerializedName

data class CustomMusicOrder(
    val orderId: String = "",
    @SerializedName("AliOrderStr")
    val aliOrderStr: String = "",
    @SerializedName("appPay")
    val appPay: WechatOrderModel.WechatModel? = null
)
