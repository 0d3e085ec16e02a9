/*
 * Puts the account fetched by GetAccompanyViewModel.getUserInfo into userInfoLiveData. A missing
 * body posts null to its observers.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class UserInfoCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
    override fun onSuccess(data: ApiResponse<UserInfo2Model>) {
        model.userInfoLiveData.value = data.data
    }
}
