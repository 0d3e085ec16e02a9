package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

internal class UserInfoCallback(private val viewModel: PersonalLevelViewModel) :
    BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
    override fun onSuccess(data: ApiResponse<UserInfo2Model>) {
        // The decompiled code filtered levels by comparing each LevelModel with a title string,
        // which never matches; every level the server returns is therefore kept.
        viewModel.userInfo.value = data.data
    }
}
