/*
 * Feeds frame-list, account, user-info and purchase results into HeadPhotoFrameListActivity, one
 * kind per instance, chosen by mode. The list mode marks and applies the frame to preselect, then
 * hands the same objects to the adapter. The account mode and the purchase-success mode both end
 * by asking the view model for fresh user info. Mode 2 shows the account of a user-info result in
 * the buy-decoration view.
 */
package com.galnelio.createmusic.personal.activity

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.personal.model.HeadPhotoFrameModel
import com.galnelio.createmusic.song.event.BuyProductSuccessEvent

class HeadPhotoFrameListCallback(private val activity: HeadPhotoFrameListActivity, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when(mode) {
            0 -> {//列表
                val list = data as List<HeadPhotoFrameModel>
                list.forEach {
                    // The current frame is selected and applied; the worn frame is used only when
                    // the current frame is not in the list.
                    if(it.id == activity.currentFrame?.id) {
                        it.isSelect = true
                        activity.applyFrame(it)
                    } else {
                        // If several worn frames exist and none matches currentFrame, each one is
                        // marked and applied in turn, and the last applied wins. Example:
                        // currentFrame null, frames A (worn) and B gives A selected.
                        if(it.isWearing && list.none { f -> f.id == activity.currentFrame?.id }) {
                            it.isSelect = true
                            activity.applyFrame(it)
                        }
                    }
                }
                // The adapter gets the same objects, so it sees the isSelect flags set above.
                activity.frameAdapter.replaceData(list)
            }
            1 -> {//用户账户
                val account = data as UserAccountModel
                // If no user info is cached yet, the account is dropped, but the user info is
                // still re-requested.
                activity.viewModel.userInfo.value?.userAccount = account
                activity.viewModel.getUserInfo()
            }
            2 -> {//用户信息
                val userInfo = data as UserInfo2Model
                activity.binding.viewBuyDecoration.setUserAccount(userInfo.userAccount)
            }
            else -> {//购买成功
                val event = data as BuyProductSuccessEvent
                activity.viewModel.getUserInfo()
            }
        }
    }
}
