package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.work.model.CopyrightProductModel

class CopyrightProductListCallback(private val model: CopyrightViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<CopyrightProductModel>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<CopyrightProductModel>>) {
        // A missing body posts null, which the LiveData's nullable list type allows.
        model.productListLiveData.value = data.data?.list
    }
}
