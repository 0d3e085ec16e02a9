/*
 * Refreshes the cached session user, then fetches a sig and passes it to ChatUtil, as two chained
 * network requests. fetchUser takes the user id from UserSessionManager and writes the fetched
 * user back there. Only after that does it request the sig. imLoginState turns true only when the
 * ChatUtil callback reports success.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.ObjectUtils
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {

    /**
     * Only ever set to true, and only from the ChatUtil success callback. An error at any of the
     * three steps leaves it untouched, so observers get no value at all.
     */
    val imLoginState = MutableLiveData<Boolean>()

    fun fetchUser() {
        // Returns at once when the session holds no user, because the request below needs that
        // user's id.
        if (!ObjectUtils.isNotEmpty(UserSessionManager.getInstance().user)) {
            return
        }

        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(UserApi::class.java)
                    .getUser(UserSessionManager.getInstance().getUserId())
            }) {
                is NetworkResult.Success -> {
                    UserSessionManager.getInstance().updateUser(result.data)
                    // This starts only after updateUser has run, so a failed user fetch also skips
                    // the sig request. It runs as a separate coroutine in the same viewModelScope.
                    viewModelScope.launch {
                        when (val imSigResult = safeRequest {
                            RetrofitHelper.createService(UserApi::class.java)
                                .getUserSig()
                        }) {
                            is NetworkResult.Success -> {
                                ChatUtil.sendMessage(
                                    imSigResult.data.sig,
                                    object : TUICallback() {
                                        override fun onError(errorMessage: String?) {
                                        }

                                        override fun onSuccess() {
                                            imLoginState.value = true
                                        }

                                    })
                            }

                            is NetworkResult.Error -> {

                            }
                        }

                    }
                }

                is NetworkResult.Error -> {

                }
            }
        }
    }
}
