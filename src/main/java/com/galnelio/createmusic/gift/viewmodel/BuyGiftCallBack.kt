/*
 * Handles the buy-gift response. On failure it shows the server message as a toast. On success it
 * posts an AddGiftEvent carrying both ids on RxBus and reloads the current user's info through the
 * view model.
 */
package com.galnelio.createmusic.gift.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent

class BuyGiftCallBack(private val userId: String, private val toUserId: String, private val viewModel: GiftDialogViewModel) :
    BaseObserverCallBack<ApiResponse<*>>() {

    override fun onFail(code: Int, msg: String) {
        CTMToast.showOtherStyledToast(msg)
    }

    override fun onSuccess(data: ApiResponse<*>) {
        RxBus.getInstance().post(AddGiftEvent(userId, toUserId))
        viewModel.getUserInfo()
    }


}
