/*
 * Loads one order's detail and reports the outcome through two LiveData fields. A blank id sets
 * errorMessage at once without any request; otherwise a coroutine calls getConsumeOrder through
 * safeRequest. It then sets orderDetail on success or errorMessage on error, so observers should
 * watch both.
 */
package com.galnelio.createmusic.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.ApiFactory
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.order.api.OrderApi
import com.galnelio.createmusic.order.model.OrderDetailModel
import kotlinx.coroutines.launch

/**
 * 订单详情 ViewModel
 * 职责：
 *  1. 调用 API 获取订单详情
 *  2. 暴露 orderDetail 和 errorMessage 供观察
 */
class OrderDetailViewModel : BaseViewModel() {

    val orderDetail = MutableLiveData<OrderDetailModel?>()
    val errorMessage = MutableLiveData<String?>()

    /**
     * Built on first use, so a blank id never creates the API object.
     */
    private val orderApi by lazy {
        ApiFactory.getApi(OrderApi::class.java)
    }

    fun loadOrderDetail(orderId: String) {
        if (orderId.isBlank()) {
            errorMessage.value = "订单不存在"
            return
        }

        // viewModelScope runs on the main dispatcher, so the results below can be set through
        // value directly.
        viewModelScope.launch {
            val result = safeRequest { orderApi.getConsumeOrder(orderId) }
            when (result) {
                is NetworkResult.Success -> orderDetail.value = result.data
                is NetworkResult.Error -> errorMessage.value = result.message
            }
        }
    }
}
