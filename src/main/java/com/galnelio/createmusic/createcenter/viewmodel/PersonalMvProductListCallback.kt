/*
 * Handles an NFC product list reply by publishing its first product into
 * NfcProductViewModel.personalMvProduct, which opens the order step for observers.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

/**
 * 加载私人MV产品信息数据回调
 */
internal class PersonalMvProductListCallback(private val viewModel: NfcProductViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<com.galnelio.createmusic.createcenter.model.NfcProductModel>>>() {

    /**
     * Unlike the other callbacks, this one does not call the base onFail, so the toast with the
     * server message is the only reaction.
     */
    override fun onFail(code: Int, message: String?) {
        CTMToast.showOtherStyledToast(message)
    }

    override fun onSuccess(data: ApiResponse<BaseListModel<com.galnelio.createmusic.createcenter.model.NfcProductModel>>) {
        viewModel.personalMvProduct.value = data.data.list[0]
    }
}
