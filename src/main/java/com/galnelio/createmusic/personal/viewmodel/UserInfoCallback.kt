package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

internal class UserInfoCallback(private val viewModel: PersonalLevelViewModel) :
    BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
    override fun onSuccess(data: ApiResponse<UserInfo2Model>) {
        ((data.data.levels).apply {
            // The ADVANCED title is removed from the server list in place before publishing, so
            // observers never see that level.
            removeIf { level -> level == VocalTechLevelEnum.ADVANCED.titleText }
        })
        // Posted after the removal so the UI gets the already-filtered list.
        viewModel.userInfo.value = data.data
    }
}
