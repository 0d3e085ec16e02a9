package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * Publishes the response body to userInfoLiveData of GetAccompanyViewModel on success.
 */
class UserInfoCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<UserModel>>() {
    override fun onSuccess(data: ApiResponse<UserModel>) {
        model.userInfoLiveData.value = data.data
    }
}
