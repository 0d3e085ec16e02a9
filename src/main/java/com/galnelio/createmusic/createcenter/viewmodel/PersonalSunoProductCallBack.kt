/*
 * Stores the product from a successful response in the detail view model's personalSunoProduct.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 获取 Suno 商品 请求回调
 */
class PersonalSunoProductCallBack(val viewModel: AiCustomMusicDetailViewModel) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        val response = o as ApiResponse<*>
        // Null data is stored as null; data of another type throws a ClassCastException.
        viewModel.personalSunoProduct.value = response.data as PersonalSunoProductModel?
    }
}
