/*
 * Loads the current user's info through the user API and exposes the response data in
 * userInfoLiveData for the UI to observe.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CollectViewModel : BaseViewModel() {
    val userInfoLiveData: MutableLiveData<UserInfo2Model?> = MutableLiveData()

    fun getUserInfo() {
        // Each call starts a new request, and the result arrives later through UserInfoCallback.
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi()).observe(owner, BaseObserver(UserInfoCallback(this)))
    }

    class UserInfoCallback(private val viewModel: CollectViewModel) : BaseObserverCallBack<Any?>() {
        override fun onSuccess(result: Any?) {
            // The result comes in untyped and is cast to the expected response, so a null result
            // or a response without data sets the LiveData to null.
            val response: ApiResponse<UserInfo2Model>? = result as ApiResponse<UserInfo2Model>?
            viewModel.userInfoLiveData.value = response?.data
        }
    }
}
