/*
 * Holds the LiveData that a screen observes while it lists music score products and orders one of
 * them. getMusicScoreProductList fills musicScoreProducts through MusicScoreProductListCallback.
 * createMusicScore picks the target and calls createMusicScoreOrder2, which sends the Alipay or
 * WeChat order request. When the reply comes back, that method sets the matching order result, or
 * shows a toast and sets orderFailed.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import android.view.View
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.createcenter.model.MusicScoreProductModel
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class MusicProductionViewModel : BaseViewModel() {

    val sunoWork = MutableLiveData<AiMusicModel>()

    // 词曲制作产品列表
    val musicScoreProducts = MutableLiveData<List<MusicScoreProductModel>?>()

    // 微信创建订单结果
    val wechatOrderResult = MutableLiveData<WechatOrderModel>()

    // 阿里创建订单结果
    val aliOrderResult = MutableLiveData<AliOrderModel>()

    // 创建订单失败
    val orderFailed = MutableLiveData<Boolean>()


    /**
     * payType 1 selects Alipay and every other value selects WeChat. uniqueToken carries the AI
     * song or work id, and objectType names which of the two it is. For example, createMusicScore
     * passes 0 with "sunoWork", which goes to the WeChat endpoint.
     */
    fun createMusicScoreOrder2(
        payType: Int,
        productId: String,
        uniqueToken: String?,
        objectType: String
    ) {
        // 支付类型：1-支付宝，其他-微信
        if (payType == 1) {
            ApiUtil.getOrderApi().createMusicScoreAliOrder(productId, uniqueToken, objectType)
                .observe(
                    owner, BaseObserver(
                        object : BaseObserverCallBack<ApiResponse<AliOrderModel>>() {

                            override fun onFail(code: Int, message: String?) {
                                // The base handler runs first, then the server message is shown.
                                // orderFailed is set to true on each failure, so an observer is
                                // notified every time, even when it already held true.
                                super.onFail(code, message)
                                CTMToast.showOtherStyledToast(message)
                                orderFailed.value = true
                            }
                            override fun onSuccess(data: ApiResponse<AliOrderModel>) {
                                // Only the payload inside the response wrapper is published.
                                aliOrderResult.value = data.data
                            }
                        }
                    )
                )
        } else {
            // Mirrors the Alipay branch but writes to wechatOrderResult. Both branches share
            // orderFailed, so a failure does not say which pay type was tried.
            ApiUtil.getOrderApi().createMusicScoreOrder(productId, uniqueToken, objectType).observe(
                owner, BaseObserver(
                    object : BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {

                        override fun onFail(code: Int, message: String?) {
                            super.onFail(code, message)
                            CTMToast.showOtherStyledToast(message)
                            orderFailed.value = true
                        }
                        override fun onSuccess(data: ApiResponse<WechatOrderModel>) {
                            wechatOrderResult.value = data.data
                        }
                    }
                )
            )
        }
    }

    /**
     * MusicScoreProductListCallback overrides only onSuccess. A failed load therefore leaves
     * musicScoreProducts at its previous value.
     */
    fun getMusicScoreProductList() {
        ApiUtil.getOrderApi().getMusicScoreProductList()
            .observe(owner, BaseObserver(MusicScoreProductListCallback(this)))
    }

    /**
     * Orders the chosen product (WeChat pay) for the AI song, or else for the work; with neither
     * id or no product nothing is sent.
     */
    fun createMusicScore(aiMusicId: String?, workId: String?, productId: String?, view: View) {
        if (productId.isNullOrEmpty()) return
        // The AI song id wins. With aiMusicId "a1" and workId "w1", only "a1" is ordered as
        // "sunoWork", and the work id is ignored.
        when {
            !aiMusicId.isNullOrEmpty() -> createMusicScoreOrder2(0, productId, aiMusicId, "sunoWork")
            !workId.isNullOrEmpty() -> createMusicScoreOrder2(0, productId, workId, "work")
        }
    }
}
