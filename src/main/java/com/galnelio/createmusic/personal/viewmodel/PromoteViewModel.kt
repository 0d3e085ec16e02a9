/*
 * Drives a promotion purchase by loading the promotable product and creating a payment order for
 * it. Each request runs in viewModelScope through safeRequest, and its outcome is published to
 * LiveData that the UI observes. Order creation picks the Ali or WeChat order endpoint by pay type
 * and reports the result to that type's own LiveData. A failure of either order request sets
 * orderFailed.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import com.galnelio.createmusic.personal.model.PromoteModel
import kotlinx.coroutines.launch

class PromoteViewModel : BaseViewModel() {
    @JvmField val promoteProduct = MutableLiveData<PromoteModel>()
    val wechatOrderResult = MutableLiveData<WechatOrderModel>()
    /**
     * Only ever posted true, and both pay types share it, so observers cannot tell which order
     * request failed.
     */
    val orderFailed = MutableLiveData<Boolean>()
    val aliOrderResult = MutableLiveData<AliOrderModel>()

    fun createPromoteOrder(payType: Int, productId: String?, objectId: String?, objectType: String?){
        // Only payType 1 takes the Ali path; any other value, such as 0 or 2, creates the WeChat
        // order.
        if (payType == 1){
            viewModelScope.launch {
                when (val result = safeRequest {
                    // Null ids are sent as empty strings, so the request is still made.
                    RetrofitHelper.createService(ProductApi::class.java)
                        .createPromoteAliOrder(productId ?: "", objectId ?: "", objectType ?: "")
                }) {
                    is NetworkResult.Success -> {
                        aliOrderResult.postValue(result.data)
                    }
                    is NetworkResult.Error -> {
                        orderFailed.postValue(true)
                    }
                }
            }
        } else {
            viewModelScope.launch {
                when (val result = safeRequest {
                    RetrofitHelper.createService(ProductApi::class.java)
                        .createPromoteOrder(productId ?: "", objectId ?: "", objectType ?: "")
                }) {
                    is NetworkResult.Success -> {
                        wechatOrderResult.postValue(result.data)
                    }
                    is NetworkResult.Error -> {
                        orderFailed.postValue(true)
                    }
                }
            }
        }
    }

    fun getPromoteProduct() {
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(ProductApi::class.java)
                    .getPromoteProduct()
            }) {
                is NetworkResult.Success -> {
                    // Setting value directly works because viewModelScope launches on the main
                    // dispatcher.
                    promoteProduct.value = result.data
                }
                is NetworkResult.Error -> {

                }
            }
        }
    }
}
