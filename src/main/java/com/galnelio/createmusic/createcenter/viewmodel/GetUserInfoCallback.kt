/*
 * Receives the user info response and writes its data into the view model's userInfo LiveData; the
 * value is null when the response or its data is null.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class GetUserInfoCallback(val viewModel: AiMusicModifyLyricViewModel) : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
    override fun onSuccess(o: ApiResponse<UserInfo2Model>?) {
        viewModel.userInfo.value =  o?.data
    }
}
