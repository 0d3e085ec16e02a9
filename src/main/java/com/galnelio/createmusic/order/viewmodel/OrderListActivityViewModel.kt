/*
 * Fetches order counts for the current user on each loadOrderCount call and posts a successful
 * result to orderCount. The user id is read inside the coroutine and sent as both of the first two
 * request arguments, with the remaining three null.
 */
package com.galnelio.createmusic.order.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.ApiFactory
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.order.api.OrderApi
import com.galnelio.createmusic.order.model.OrderCountModel
import kotlinx.coroutines.launch

// 定义 ViewModel 类
class OrderListActivityViewModel : BaseViewModel() {
    // 通过Lazy实例属性来创建OrderApi实例
    private val orderApi by lazy {
        ApiFactory.getApi(OrderApi::class.java)
    }
    // 订单数量返回值
    val orderCount = MutableLiveData<OrderCountModel?>()

    /**
     * 获取订单数量
     */
    fun loadOrderCount() {
        viewModelScope.launch {
            val userId = UserSessionManager.getInstance().getUserId()
            val result = safeRequest {
                // If getUserId returns null, the !! throws inside the safeRequest block.
                orderApi.getConsumeOrderNum(userId!!, userId!!, null, null, null)
            }
            when (result) {
                is NetworkResult.Success -> orderCount.value = result.data
                // 失败时不做处理
                is NetworkResult.Error -> {}
            }
        }
    }
}
