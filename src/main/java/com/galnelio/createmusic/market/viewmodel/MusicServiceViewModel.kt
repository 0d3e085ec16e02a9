/*
 * Loads music-service product categories and the products in a category, and creates an order for
 * a product, exposing each result as LiveData. loadProducts takes a category id and createOrder
 * takes a product id, values the UI can take from the earlier lists, but nothing here enforces
 * that order of calls. Each request is observed with the BaseViewModel owner, and only success
 * writes a value.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.market.model.MusicServiceProductModel
import com.galnelio.createmusic.market.model.MusicServiceProductTypeModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.model.WechatOrderModel

class MusicServiceViewModel : BaseViewModel() {

    val productTypes = MutableLiveData<List<MusicServiceProductTypeModel>>()
    val products = MutableLiveData<List<MusicServiceProductModel>>()
    /**
     * Holds the order returned by createOrder; it is set only on success, so observers see nothing
     * new when the order request fails.
     */
    val order = MutableLiveData<WechatOrderModel>()

    /**
     * 创建订单
     */
    fun createOrder(productId: String) {
        ApiUtil.getServiceApi().createOrder(productId).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {
            override fun onSuccess(data: ApiResponse<WechatOrderModel>) {
                order.value = data.data
            }
        }))
    }

    /**
     * 获取商品列表
     */
    fun loadProducts(productTypeId: String) {
        ApiUtil.getServiceApi().getProductList(productTypeId).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<MusicServiceProductModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<MusicServiceProductModel>>) {
                // Each call replaces the whole list rather than appending, so after switching
                // categories the list holds only the latest response's products.
                products.value = data.data.list
            }
        }))
    }

    /**
     * 获取商品类别
     */
    fun loadProductTypes() {
        ApiUtil.getServiceApi().getProductTypeList().observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<MusicServiceProductTypeModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<MusicServiceProductTypeModel>>) {
                productTypes.value = data.data.list
            }
        }))
    }
}
