/*
 * Holds user info and a level-config-saved flag as LiveData. getUserInfo requests the user by id,
 * tied to owner, and UserInfoCallback stores the returned payload in userInfo.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class PersonalLevelViewModel : BaseViewModel() {
    @JvmField val userInfo = MutableLiveData<Any?>()
    val levelConfigSaved = MutableLiveData<Boolean>()

    fun getUserInfo(userId: String) {
        ApiUtil.getUserApi().getUserInfo2(userId).observe(owner, BaseObserver(UserInfoCallback(this)))
    }
}
