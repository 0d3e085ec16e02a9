package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.work.model.CopyrightOrderModel
import com.galnelio.createmusic.work.model.CopyrightProductModel

import kotlinx.coroutines.launch

class CopyrightViewModel : BaseViewModel() {
    val productListLiveData = MutableLiveData<List<CopyrightProductModel>?>()
    val wechatOrderLiveData = MutableLiveData<WechatOrderModel>()
    val aliOrderLiveData = MutableLiveData<AliOrderModel>()
    /**
     * Only ever set to true, by the failure paths of createCopyrightOrder.
     */
    val errorLiveData = MutableLiveData<Boolean>()
    val licenseeLiveData = MutableLiveData<LicenseeUserModel?>()

    /**
     * Joins the ids with commas, so ["7","9"] is sent as "7,9". A null list sends no request,
     * while an empty list still sends one with nothing joined.
     */
    fun getCopyrightProductList(ids: List<String>?) {
        ids?.let {
            val idsStr = StringBuilder()
            for (i in it.indices) {
                idsStr.append(it[i])
                if (i != it.size - 1) {
                    idsStr.append(",")
                }
            }
            ApiUtil.getOrderApi().getCopyrightProductList(idsStr.toString())
                .observe(owner, BaseObserver(CopyrightProductListCallback(this)))
        }
    }

    /** The current user's licensee (被授权人) into licenseeLiveData. */
    fun getLicensee() {
        ApiUtil.getUserApi().getLicensee()
            .observe(owner, BaseObserver(LicenseeCallback(this)))
    }

    fun createCopyrightOrder(
        productId: String,
        objectId: String?,
        objectType: String,
        payChannel: String
    ) {
        // A null or blank objectId is caught before any request, and the page gets both a toast
        // and errorLiveData.
        if (objectId.isNullOrBlank()) {
            CTMToast.showOtherStyledToast("作品信息异常，请稍后重试")
            errorLiveData.value = true
            return
        }
        viewModelScope.launch {
            when (val networkResult = safeRequest {
                RetrofitHelper.create(ProductApi::class.java).createCopyrightOrder(
                    productId,
                    payChannel,
                    objectType,
                    objectId
                )
            }) {
                is NetworkResult.Success -> {
                    val data: CopyrightOrderModel = networkResult.data
                    // Only "wechat" and "ali" are handled. Any other channel reaches the else
                    // branch only once the order response has arrived. Each handled branch
                    // forwards the order id only when its payment parameters are present.
                    when (payChannel) {
                        "wechat" -> {
                            if (data.wechatPay != null) {
                                val wechatOrderModel = WechatOrderModel()
                                wechatOrderModel.orderId = data.orderId
                                wechatOrderModel.wechatModel = data.wechatPay
                                wechatOrderLiveData.value = wechatOrderModel
                            } else {
                                showError("微信支付参数异常，请稍后重试")
                            }
                        }

                        "ali" -> {
                            val aliOrderStr = data.aliOrderStr
                            if (!aliOrderStr.isNullOrBlank()) {
                                val aliOrderModel = AliOrderModel()
                                aliOrderModel.orderId = data.orderId
                                aliOrderModel.orderStr = data.aliOrderStr
                                aliOrderLiveData.value = aliOrderModel
                            } else {
                                showError("支付宝支付参数异常，请稍后重试")
                            }
                        }

                        else -> {
                            showError("暂不支持该支付方式")
                        }
                    }
                }

                is NetworkResult.Error -> {
                    showError(networkResult.message)
                }
            }
        }
    }

    /**
     * A blank message skips the toast but still raises errorLiveData, so a server error without
     * text still reaches the page.
     */
    private fun showError(errorMessage: String) {
        if (errorMessage.isNotBlank()) {
            CTMToast.showOtherStyledToast(errorMessage)
        }
        errorLiveData.value = true
    }
}
