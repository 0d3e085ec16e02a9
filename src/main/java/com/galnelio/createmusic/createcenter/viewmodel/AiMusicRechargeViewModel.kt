/*
 * Loads the user's profile and the ticket product list, and places WeChat orders for a chosen
 * product. Each does this by observing an API call with a BaseObserver bound to the view model's
 * owner. Small nested callbacks unwrap the ApiResponse and push its data into the matching
 * LiveData, and the product callback also takes the list out of a BaseListModel. A product must be
 * stored in selectedProduct before rechargeTicket is called, and a failed order sets orderFailed
 * to true.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.AiMusicProductModel
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class AiMusicRechargeViewModel : BaseViewModel() {

    @JvmField val userInfo: MutableLiveData<Any?> = MutableLiveData()
    val productList: MutableLiveData<Any?> = MutableLiveData()
    val wechatOrderResult: MutableLiveData<Any?> = MutableLiveData()
    val orderFailed:MutableLiveData<Boolean> = MutableLiveData()

    var selectedProduct: AiMusicProductModel? = null

    fun getUserInfo() {
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId)
            .observe(owner, BaseObserver(UserInfoCallback(this)))
    }

    fun getSunoTicketProductList() {
        ApiUtil.getSunoApi().getSunoTicketProductList().observe(owner, BaseObserver(ProductListCallback(this)))
    }

    /** Places a WeChat order for the selected ticket product; nothing happens without one. */
    fun rechargeTicket() {
        val product = selectedProduct ?: return
        ApiUtil.getSunoApi().createSunoTicketWechatOrder(product.id)
            .observe(owner, BaseObserver(WechatOrderCallback(this)))
    }
    class UserInfoCallback(private val viewModel: AiMusicRechargeViewModel) : BaseObserverCallBack<Any?>() {
        override fun onSuccess(data: Any?) {
            // This cast is unchecked, so the payload must be an ApiResponse or onSuccess throws
            // ClassCastException.
            val result = data as ApiResponse<*>
            viewModel.userInfo.value = result.data
        }
    }

    class ProductListCallback(private val viewModel: AiMusicRechargeViewModel) : BaseObserverCallBack<Any?>(){
        override fun onSuccess(data: Any?) {
            val result = data as ApiResponse<*>
            // Both casts must hold, and the LiveData receives the inner list rather than the
            // wrapper.
            viewModel.productList.value = (result.data as BaseListModel<*>).list
        }
    }

    class WechatOrderCallback(private val viewModel: AiMusicRechargeViewModel) : BaseObserverCallBack<Any?>() {
        override fun onFail(code: Int, msg: String?) {
            // Keeps the base class's failure handling, then flags the failure for observers of
            // orderFailed.
            super.onFail(code, msg)
            viewModel.orderFailed.value = true
        }

        override fun onSuccess(data: Any?) {
            val result = data as ApiResponse<*>
            viewModel.wechatOrderResult.value = result.data
        }
    }
}
