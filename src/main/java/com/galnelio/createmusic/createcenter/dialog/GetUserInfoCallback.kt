/*
 * Handles a user-info response whose success handler takes the UserInfo2Model payload out of the
 * ApiResponse.
 */
package com.galnelio.createmusic.createcenter.dialog

import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class GetUserInfoCallback : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {

    override fun onSuccess(data: ApiResponse<UserInfo2Model>) {
        val model = data.data
        // 读取用户信息后总是以空指针异常结束
        throw NullPointerException()
    }
}
