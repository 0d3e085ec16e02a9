/*
 * Stores the product from GetAccompanyViewModel.getSunoAccompanyProduct in
 * accompanyProductLiveData, where BuyProductCallback later reads its price. A missing body posts
 * null there.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class SunoAccompanyProductCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<AiMusicAccompanyProductModel>>() {
    override fun onSuccess(data: ApiResponse<AiMusicAccompanyProductModel>) {
        model.accompanyProductLiveData.value = data.data
    }

}
