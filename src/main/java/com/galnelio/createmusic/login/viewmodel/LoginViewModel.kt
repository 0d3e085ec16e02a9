/*
 * Runs the phone login flow: it requests SMS codes, logs in with a phone number and code or with a
 * one-click token, and reports device activity. Each request builds a PhoneLoginApi service
 * through RetrofitHelper and goes through safeRequest. Its mapper turns null data into an Error
 * for the login calls, but into Success(null) for the SMS and activity calls. A login that returns
 * a non-null user records the sign-in with MobclickAgent, saves the user and token in
 * UserSessionManager, then fetches a user signature. The screen watches the three LiveData flags
 * for the outcome.
 */
package com.galnelio.createmusic.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback
import com.galnelio.createmusic.login.LoginModel
import com.galnelio.createmusic.login.PhoneLoginApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import com.umeng.analytics.MobclickAgent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    /**
     * Set to true by fetchUserSig on every path. It is assigned through value, so callers must be
     * on the main thread, as viewModelScope coroutines are.
     */
    val userSigReady = MutableLiveData<Boolean>()
    val userLoginFailed = MutableLiveData<Boolean>()
    val oneClickLoginFailed = MutableLiveData<Boolean>()

    /**
     * Each request gets a newly created service instance; nothing is cached in this class.
     */
    private fun createPhoneLoginApi(): PhoneLoginApi {
        return RetrofitHelper.createService(PhoneLoginApi::class.java)
    }

    /**
     * The session is saved before fetchUserSig runs, so by the time userSigReady fires, the user
     * and token are already stored.
     */
    private suspend fun handleLoginSuccess(res: LoginModel) {
        MobclickAgent.onProfileSignIn(res.user.id)
        UserSessionManager.getInstance().saveSession(res.user, res.token)
        fetchUserSig()
    }

    suspend fun fetchUserSig() {
        val result = safeRequest({ createPhoneLoginApi().getUserSig() }) {
            if (it.data != null) {
                NetworkResult.Success(it.data)
            } else {
                NetworkResult.Error("服务器返回数据为空", -1)
            }
        }
        // Both branches fall through to set userSigReady, so observers continue even when no
        // signature was obtained. A null sig skips ChatUtil.sendMessage.
        when (result) {
            is NetworkResult.Success -> {
                (result.data.sig)?.let {
                    ChatUtil.sendMessage(it, object : TUICallback() {
                        override fun onSuccess() {
                        }

                        override fun onError(errorCode: Int, errorMessage: String) {
                        }
                    })
                }
            }
            is NetworkResult.Error -> {

            }
        }
        userSigReady.value = true
    }

    fun getSendSmsCode(phone: String) {
        viewModelScope.launch {
            // Null data still counts as success here, so only a request Error reaches the toast
            // below.
            val result = safeRequest({ createPhoneLoginApi().sendSmsCode(phone) }) {
                if (it.data != null) {
                    NetworkResult.Success(it.data)
                } else {
                    NetworkResult.Success(null)
                }
            }
            when (result) {

                is NetworkResult.Error -> CTMToast.showOtherStyledToast(result.message)
                else -> {
                }
            }
        }

    }

    //一键登录
    fun oneClickLogin(token: String, oaid: String) {
        viewModelScope.launch {
            val result = safeRequest({ createPhoneLoginApi().phoneLogin(token, oaid) }) {
                if (it.data != null) {
                    NetworkResult.Success(it.data)
                } else {
                    NetworkResult.Error("服务器返回数据为空", -1)
                }
            }
            when (result) {
                is NetworkResult.Success -> {
                    val resultToken = result.data
                    // A response with a null user counts as a failed login even though the request
                    // itself succeeded.
                    if (resultToken.user == null) {
                        oneClickLoginFailed.value = true
                    } else {
                        handleLoginSuccess(resultToken)
                    }
                }

                is NetworkResult.Error -> {
                    oneClickLoginFailed.value = true
                }
            }
        }
    }

    fun reportActive(oaid: String) {
        // This uses its own IO scope rather than viewModelScope, so the report is not cancelled
        // when this ViewModel is cleared. The result is discarded.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            safeRequest({ createPhoneLoginApi().reportActive(oaid) }) {
                if (it.data != null) {
                    NetworkResult.Success(it.data)
                } else {
                    NetworkResult.Success(null)
                }
            }
        }
    }

    fun userLogin(phone: String, smsCode: String, oaid: String) {
        viewModelScope.launch {
            val result = safeRequest({ createPhoneLoginApi().userLogin(phone, smsCode, oaid) }) {
                if (it.data != null) {
                    NetworkResult.Success(it.data)
                } else {
                    NetworkResult.Error("服务器返回数据为空", -1)
                }
            }
            // Unlike oneClickLogin, both failure paths here also show a toast before
            // userLoginFailed is set.
            when (result) {
                is NetworkResult.Success -> {
                    val resultToken = result.data
                    if (resultToken.user == null) {
                        userLoginFailed.value = true
                        CTMToast.showOtherStyledToast("登录失败请重试")
                    } else {
                        handleLoginSuccess(resultToken)
                    }
                }

                is NetworkResult.Error -> {
                    CTMToast.showOtherStyledToast(result.message)
                    userLoginFailed.value = true
                }
            }
        }
    }
}
