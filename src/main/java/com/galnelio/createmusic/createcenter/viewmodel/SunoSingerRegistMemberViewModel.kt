/*
 * Membership purchase view model. loadProduct fetches a member product into products.
 * createMemberWechatOrder creates a WeChat order for a product id and posts the order to
 * wechatOrderResult. Both run in viewModelScope through safeRequest and send failures to
 * errorMessage, using a local fallback text when the server message is empty.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest

import kotlinx.coroutines.launch

class SunoSingerRegistMemberViewModel : BaseViewModel() {
    /**
     * Both LiveData fields hold Any, so observers must cast the data to the type they expect.
     */
    val products = MutableLiveData<Any>()
    val wechatOrderResult = MutableLiveData<Any>()
    val errorMessage = MutableLiveData<String>()

    fun createMemberWechatOrder(productId: String?) {
        // A null or empty id sends an error right away without a request. setValue requires the
        // main thread.
        if (productId.isNullOrEmpty()) {
            errorMessage.setValue("无法获得会员商品信息")
            return
        }
        viewModelScope.launch {
            // The when covers Success and Error. Coroutines in viewModelScope are cancelled when
            // the view model is cleared, so late responses are dropped.
            when (val result = safeRequest { RetrofitHelper.create(ProductApi::class.java).createWeChatMemberOrder(productId) }) {
                is NetworkResult.Success -> {
                    wechatOrderResult.value = result.data
                }
                is NetworkResult.Error -> {
                    val errorMsg = result.message.ifEmpty { "购买失败，请重试" }
                    errorMessage.value = errorMsg
                }
            }
        }
    }

    fun loadProduct() {
        viewModelScope.launch {
            when (val result = safeRequest { RetrofitHelper.create(ProductApi::class.java).getAndroidYearMemberProduct() }) {
                is NetworkResult.Success -> {
                    products.value = result.data
                }
                is NetworkResult.Error -> {
                    val errorMsg = result.message.ifEmpty {"无法获得会员商品信息"}
                    errorMessage.value = errorMsg
                }
            }
        }
    }

}
