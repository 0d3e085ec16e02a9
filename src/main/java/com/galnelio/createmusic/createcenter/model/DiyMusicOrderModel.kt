/*
 * Carries a placed order's id and its payment data. Gson reads the appPay key into wechatPay and
 * the AliOrderStr key into aliOrderStr, and either one may be null.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.google.gson.annotations.SerializedName

data class DiyMusicOrderModel(
    val orderId: String = "",
    @SerializedName("appPay")
    val wechatPay: WechatOrderModel.WechatModel? = null,
    @SerializedName("AliOrderStr")
    val aliOrderStr: String? = null
)
