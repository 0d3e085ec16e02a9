/*
 * Success handler for the product list request sent by
 * MusicProductionViewModel.getMusicScoreProductList. It writes the reply's list into
 * musicScoreProducts, which accepts null.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 词曲制作产品列表数据回调
 */
internal class MusicScoreProductListCallback(private val viewModel: MusicProductionViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<com.galnelio.createmusic.createcenter.model.MusicScoreProductModel>>>() {

    override fun onSuccess(data: ApiResponse<BaseListModel<com.galnelio.createmusic.createcenter.model.MusicScoreProductModel>>) {
        viewModel.musicScoreProducts.value = data.data.list
    }
}
