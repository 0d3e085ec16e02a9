/*
 * Stores the user info from a successful response in the recharge view model's userInfo.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class AiUserInfoCallBack(val viewModel: AiCreatingSingerRechargeViewModel) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        val response = o as ApiResponse<*>
        // Null data is stored as null; any other type throws.
        viewModel.userInfo.value = response.data as UserInfo2Model?
    }
}
