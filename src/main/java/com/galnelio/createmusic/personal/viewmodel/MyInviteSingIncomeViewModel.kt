/*
 * Backs the sing-order income screen. The inherited list logic pages through getSingOrderList via
 * loadData, while loadOrder and loadOrderDetail each fetch a single order into orderInfo. Both
 * single-order requests share OrderCallback, so whichever response arrives last decides orderInfo.
 * Every request observes on the inherited lifecycleOwner, which must be in place before any load
 * is called.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.api.RetrofitCreateLiveDataHelper
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.SingOrderApi
import com.galnelio.createmusic.personal.model.SingOrderInfoModel
import com.galnelio.createmusic.weight.CTMToast

class MyInviteSingIncomeViewModel : BaseListViewModel<SingOrderInfoModel>() {

    val orderInfo: MutableLiveData<SingOrderInfoModel> = MutableLiveData()

    private val api: SingOrderApi by lazy {
        RetrofitCreateLiveDataHelper.getInstance().create(SingOrderApi::class.java)
    }

    init {
        // The first page loads on the first resume of the lifecycle the list helper binds.
        loadOnResume = true
    }

    fun loadOrder(id: String) {
        api.getOrderInfo(id).observe(lifecycleOwner, BaseObserver(OrderCallback()))
    }

    fun loadOrderDetail(id: String) {
        api.getOrderDetail(id).observe(lifecycleOwner, BaseObserver(OrderCallback()))
    }

    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // The base passes a star-projected observer, and this cast assumes it was built for a
        // paged ApiResponse of SingOrderInfoModel. The first argument is sent as 0 for every page.
        @Suppress("UNCHECKED_CAST")
        api.getSingOrderList(0, page).observe(
            lifecycleOwner,
            observer as BaseObserver<ApiResponse<com.galnelio.createmusic.base.viewmodel.BaseListModel<SingOrderInfoModel>>>
        )
    }

    private inner class OrderCallback : BaseObserverCallBack<ApiResponse<SingOrderInfoModel>>() {
        override fun onSuccess(t: ApiResponse<SingOrderInfoModel>) {
            orderInfo.value = t.data
        }

        override fun onFail(code: Int, msg: String) {
            // The base failure handling runs first, and then the server message is shown as an
            // error toast. orderInfo keeps its previous value on failure.
            super.onFail(code, msg)
            CTMToast.showError(msg)
        }
    }
}
