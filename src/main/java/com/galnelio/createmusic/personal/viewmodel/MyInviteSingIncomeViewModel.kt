package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.model.SingOrderInfoModel
import com.galnelio.createmusic.weight.CTMToast

class MyInviteSingIncomeViewModel : BaseListViewModel<SingOrderInfoModel>() {

    val orderInfo: MutableLiveData<SingOrderInfoModel> = MutableLiveData()

    /**
     * loadOrder and loadOrderDetail both post to orderInfo, so whichever response arrives last
     * decides what observers see.
     */
    fun loadOrder(id: String) {
        ApiUtil.getOrderApi().getOrderInfo(id).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<SingOrderInfoModel>>() {
            override fun onSuccess(it: ApiResponse<SingOrderInfoModel>) {
                orderInfo.value = it.data
            }

            // A failure shows the message as a toast and leaves orderInfo at its previous value.
            override fun onFail(code: Int, message: String) {
                super.onFail(code, message)
                CTMToast.showError(message)
            }
        }))
    }

    fun loadOrderDetail(id: String) {
        ApiUtil.getOrderApi().getOrderDetail(id).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<SingOrderInfoModel>>() {
            override fun onSuccess(it: ApiResponse<SingOrderInfoModel>) {
                orderInfo.value = it.data
            }

            override fun onFail(code: Int, message: String) {
                super.onFail(code, message)
                CTMToast.showError(message)
            }
        }))
    }

    override fun requestData(pageIndex: Int, observer: BaseObserver<ApiResponse<BaseListModel<SingOrderInfoModel>>>) {
        // The first argument is always 0, so this list only ever requests that single category of
        // sing orders.
        ApiUtil.getOrderApi().getSingOrderList(0, pageIndex).observe(lifecycleOwner, observer)
    }

}
