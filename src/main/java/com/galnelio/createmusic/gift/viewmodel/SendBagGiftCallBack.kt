/*
 * Handles the send-bag-gift response. On failure it shows the message as a toast. On success it
 * posts an AddGiftEvent with both ids, refreshes the user's info and reloads the bag gift list.
 */
package com.galnelio.createmusic.gift.viewmodel

import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.RxBus
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.comment.event.AddGiftEvent

class SendBagGiftCallBack(
    private val userId: String,
    private val toUserId: String,
    private val viewModel: GiftDialogViewModel
) : BaseObserverCallBack<ApiResponse<*>>() {

    override fun onFail(code: Int, msg: String?) {
        CTMToast.showOtherStyledToast(msg)
    }

    override fun onSuccess(data: ApiResponse<*>) {
        RxBus.getInstance().post(AddGiftEvent(userId, toUserId))
        viewModel.getUserInfo()
        // The reload uses the view model's owner and the same callback as getBagGiftList, so the
        // new list lands in bagGiftList.
        ApiUtil.getGiftApi().getBagGiftList(0).observe(
            viewModel.owner,
            BaseObserver(GetBagGiftListCallBack(viewModel))
        )
    }


}
