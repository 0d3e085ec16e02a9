/*
 * Checks one flag for the current user through the user API and posts it to sunoUser. Nothing is
 * posted when the request fails, so observers keep their previous value, or have none yet.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.IsSunoUserModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CreateMusicViewModel: BaseViewModel() {

    val sunoUser = MutableLiveData<Boolean>()

    fun checkSunoUser() {
        ApiUtil.getUserApi().isSunoUser()
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<IsSunoUserModel>>() {
                override fun onSuccess(data: ApiResponse<IsSunoUserModel>) {
                    sunoUser.value = data.data.isSunoUser
                }
            }))
    }
}
