/*
 * Writes the user from a successful response into SelectAiSingerViewModel.userInfo; a null
 * response sets it to null.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class UserInfoCallback(private val viewModel: SelectAiSingerViewModel) :
    BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
    override fun onSuccess(data: ApiResponse<UserInfo2Model>?) {
        viewModel.userInfo.value = data?.data
    }
}
