/*
 * Stores the loaded user info. On success the payload is cast to a nullable UserInfo2Model and set
 * into userInfo; failures fall through to the base class handling.
 */
package com.galnelio.createmusic.gift.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class GetUserInfoCallBack(private val viewModel: GiftDialogViewModel) : BaseObserverCallBack<ApiResponse<*>>() {

    override fun onFail(code: Int, msg: String) {
        super.onFail(code, msg)
    }

    override fun onSuccess(data: ApiResponse<*>) {
        viewModel.userInfo.value = data.data as UserInfo2Model?
    }


}
