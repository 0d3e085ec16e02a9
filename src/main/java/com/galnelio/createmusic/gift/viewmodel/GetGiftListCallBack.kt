/*
 * Publishes the shop gift list. On success the response payload is cast to BaseListModel and its
 * list goes into giftList; failures fall through to the base class handling.
 */
package com.galnelio.createmusic.gift.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class GetGiftListCallBack(private val viewModel: GiftDialogViewModel) : BaseObserverCallBack<ApiResponse<*>>() {

    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
    }

    override fun onSuccess(data: ApiResponse<*>) {
        val list = data.data as BaseListModel<*>
        viewModel.giftList.value = list.list
    }


}
