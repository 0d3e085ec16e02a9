/*
 * Holds user info for its screen; the nested callback unwraps an ApiResponse and writes its data
 * into userInfo.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class HasLikeViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<UserInfo2Model?>()

    class GetUserInfo1(private val viewModel: HasLikeViewModel) : BaseObserverCallBack<Any?>() {
        override fun onSuccess(data: Any?) {
            // A null response or null data writes null rather than throwing.
            viewModel.userInfo.value = (data as ApiResponse<*>?)?.data as UserInfo2Model?
        }
    }
}
