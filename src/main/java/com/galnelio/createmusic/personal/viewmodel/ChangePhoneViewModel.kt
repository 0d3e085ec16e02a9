/*
 * Drives phone-number rebinding and SMS login for a screen through coroutines in viewModelScope.
 * Each call wraps a Retrofit request in safeRequest and branches on NetworkResult Success or
 * Error. A reply carrying a user saves the session and then runs fetchUserSig, which asks for a
 * chat user sig and finally raises userSigReady. A failed rebinding raises bindPhoneFailed
 * instead, and errors are shown as toasts with the server message.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.login.PhoneLoginApi
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.personal.PhoneChangeApi
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.weight.CTMToast
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.launch

class ChangePhoneViewModel : ViewModel() {

    /**
     * Set to true at the end of every fetchUserSig run, whether or not a sig was obtained.
     */
    val userSigReady = MutableLiveData<Boolean>()
    /**
     * Set to true both when the request errors and when a successful reply has no user.
     */
    val bindPhoneFailed = MutableLiveData<Boolean>()

    fun bindPhone(newPhoneNumber: String, smsCode: String) {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(PhoneChangeApi::class.java).bindPhone(newPhoneNumber, smsCode)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val data = result.data
                    // A Success whose user is null counts as a failure, so the screen gets the
                    // same signal as an Error.
                    if (data.user == null) {
                        bindPhoneFailed.value = true
                        CTMToast.showOtherStyledToast("换绑失败请重试")
                    } else {
                        MobclickAgent.onProfileSignIn(data.user.id)
                        // 保存用户信息并刷新本地token
                        UserSessionManager.getInstance().saveSession(data.user, data.token)
                        // Runs inside this coroutine, so userSigReady is set only after the
                        // session save above.
                        fetchUserSig()
                    }
                }

                is NetworkResult.Error -> {
                    CTMToast.showOtherStyledToast(result.message)
                    bindPhoneFailed.value = true
                }
            }
        }
    }

    /**
     * Suspends only for the sig request; the sendMessage callback is not awaited, and its empty
     * handlers ignore both outcomes.
     */
    suspend fun fetchUserSig() {
        val result = safeRequest {
            RetrofitHelper.createService(PhoneChangeApi::class.java).getUserSig()
        }
        result.let { response ->
            if (response is NetworkResult.Success) {
                val userSig = response.data.sig
                // A missing sig skips sendMessage but still reaches the userSigReady assignment.
                if (userSig != null) {
                    ChatUtil.sendMessage(userSig, object : TUICallback() {
                        override fun onError(errorMessage: String) {
                        }

                        override fun onSuccess() {
                        }
                    })
                }
            }
        }
        // Assigning value needs the main thread, which viewModelScope's dispatcher provides when
        // this is called from the coroutines here.
        userSigReady.value = true
    }

    /**
     * Signs in with the phone number and SMS code (user/login); a reply with a user saves the
     * session and sends the chat user sig, as a successful rebinding does.
     */
    fun login(phone: String, smsCode: String) {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(PhoneLoginApi::class.java)
                    .userLogin(phone, smsCode, DeviceIdentifier.getOAID(CTMApplication.getContext()))
            }
            // A Success with a null user falls through both branches, so nothing is shown and no
            // LiveData changes.
            if (result is NetworkResult.Success && result.data.user != null) {
                MobclickAgent.onProfileSignIn(result.data.user.id)
                UserSessionManager.getInstance().saveSession(result.data.user, result.data.token)
                fetchUserSig()
            } else if (result is NetworkResult.Error) {
                CTMToast.showOtherStyledToast(result.message)
            }
        }
    }

    fun getSendSmsCode(phone: String) {
        viewModelScope.launch {
            val result = safeRequest {
                RetrofitHelper.createService(PhoneChangeApi::class.java).sendSmsCode(phone)
            }
            // Success gives no feedback here; only errors surface, as a toast.
            if (result is NetworkResult.Error) {
                CTMToast.showOtherStyledToast(result.message)
            }
        }
    }
}
