/*
 * Publishes the product list from a successful response to the recharge view model's
 * aiProductList.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.AiProductModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class AiProductListCallBack(val viewModel: AiCreatingSingerRechargeViewModel) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        // The generic cast is unchecked, so wrong element types fail only when items are read.
        val response = o as ApiResponse<BaseListModel<AiProductModel>>
        viewModel.aiProductList.value = response.data.list
    }
}
