/*
 * Supplies order list pages to BasePageViewModel by reading the current user id and calling
 * getConsumeOrderList with the page and pageNumber, returning the raw response.
 */
package com.galnelio.createmusic.order.viewmodel

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BasePageViewModel
import com.galnelio.createmusic.newnetwork.ApiFactory
import com.galnelio.createmusic.order.api.OrderApi
import com.galnelio.createmusic.order.model.OrderListItemModel

class OrderListViewModel : BasePageViewModel<OrderListItemModel>() {

    val orderApi by lazy {
        ApiFactory.getApi(OrderApi::class.java)
    }

    /**
     * Sent as the second argument of every request; fetchPage never changes it.
     */
    var pageNumber: Int = 1

    companion object {}

    override suspend fun fetchPage(page: Int): Any? {
        val myId = UserSessionManager.getInstance().getUserId()
        val response = orderApi.getConsumeOrderList(page, pageNumber, myId!!, null, null, null)
        return response
    }

}
