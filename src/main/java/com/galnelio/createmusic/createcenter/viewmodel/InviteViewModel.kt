/*
 * Holds two LiveData values that network callbacks fill with the response payload.
 * GetUserInfoCallback writes into userInfo, and GetInvitationCodeMainCallback writes into
 * invitationCode. Both values are typed Any, so observers must cast them.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class InviteViewModel : BaseViewModel() {
    val userInfo = MutableLiveData<Any>()
    val invitationCode = MutableLiveData<Any>()

    class GetUserInfoCallback(private val viewModel: InviteViewModel) :
        BaseObserverCallBack<ApiResponse<Any>>() {

        override fun onSuccess(data: ApiResponse<Any>) {
            // Setting value rather than posting it means onSuccess must run on the main thread.
            viewModel.userInfo.value = data.data
        }
    }

    class GetInvitationCodeMainCallback(private val viewModel: InviteViewModel) :
        BaseObserverCallBack<ApiResponse<Any>>() {

        override fun onSuccess(data: ApiResponse<Any>) {
            viewModel.invitationCode.value = data.data
        }
    }
}
