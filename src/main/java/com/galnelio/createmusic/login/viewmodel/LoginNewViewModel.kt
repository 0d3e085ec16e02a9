/*
 * Drives SMS-code login and phone-number login against the login API, then signs in to chat. Each
 * request is observed with lifecycleOwner through a BaseObserver, and a failure shows the server
 * message as a toast. A login counts only when the response carries a non-empty user. In that case
 * onLoginSuccess reports the event, stores the session and calls getUserSig. When getUserSig's
 * request ends, whether it succeeds or fails, loadingState is set to true for observers.
 */
package com.galnelio.createmusic.login.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.im.ctmim.model.ChatUserSigModel
import com.galnelio.createmusic.im.ctmim.utils.ChatUtil
import com.galnelio.createmusic.im.uicore.interfaces.TUICallback
import com.galnelio.createmusic.login.LoginModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.ObjectUtils
import com.galnelio.createmusic.utils.ReportUtil
import com.galnelio.createmusic.utils.VivoMarketingUtil
import com.galnelio.createmusic.weight.CTMToast
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.umeng.analytics.MobclickAgent

class LoginNewViewModel :  BaseViewModel(){

    /**
     * Set only by getUserSig, and always to true, once the sig request has returned either way.
     * Nothing here ever sets it to false.
     */
    private val loadingState = MutableLiveData<Boolean>()
    fun getLoadingState(): MutableLiveData<Boolean> {
        return loadingState
    }

    fun getSendSmsCode(phone: String) {
        ApiUtil.getLoginApi().getSendSmsCode(phone).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<Boolean>>(){
            override fun onFail(code: Int, msg: String?) {
                super.onFail(code, msg)
                CTMToast.show(msg)
            }

            // Nothing to do on success, since the server is only asked to send a code. Only
            // failures reach the user, as a toast.
            override fun onSuccess(response: ApiResponse<Boolean>?) {

            }

        }))
    }

    fun loginBySmsCode(phone: String, smsCode: String) {
        // Sends the phone, the code the user typed, and the device OAID read from the application
        // context.
        ApiUtil.getLoginApi().userLogin(phone,smsCode, DeviceIdentifier.getOAID(CTMApplication.getContext())).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<LoginModel>>() {
            override fun onSuccess(data: ApiResponse<LoginModel>) {
                // A successful response without a user is still treated as a failed login and only
                // shows a toast.
                if ( ObjectUtils.isNotEmpty(data.data.user)) {
                    onLoginSuccess(data.data)
                } else {
                    CTMToast.show("登录失败")
                }
            }

            override fun onFail(code: Int, msg: String?) {
                super.onFail(code, msg)
                CTMToast.show(msg)
            }
        }))
    }

    fun loginByPhone(phone: String){
        // Same flow as loginBySmsCode but without a code; the second argument comes from
        // DeviceIdentifier.b.
        ApiUtil.getLoginApi().fastLogin(phone, DeviceIdentifier.b(CTMApplication.getContext())).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<LoginModel>>() {
            override fun onSuccess(data: ApiResponse<LoginModel>) {
                if ( ObjectUtils.isNotEmpty(data.data.user)) {
                    onLoginSuccess(data.data)
                } else {
                    CTMToast.show("登录失败")
                }
            }

            override fun onFail(code: Int, msg: String) {
                super.onFail(code, msg)
                CTMToast.show(msg)
            }
        }))
    }

    //拉取UserSig,登录IM
    fun getUserSig() {
        ApiUtil.getChatApi().getUserSig().observe(lifecycleOwner, BaseObserver( object : BaseObserverCallBack<ApiResponse<ChatUserSigModel>>(){
            override fun onSuccess(data: ApiResponse<ChatUserSigModel>){
                // Logs in to chat with the returned sig. The outcome of the callback is not passed
                // on to observers.
                ChatUtil.login(data.data.sig, object : TUICallback() {
                    override fun onError(errorCode: Int, errorMessage: String) {

                    }

                    override fun onSuccess() {
                        ChatUtil.login(data.data.sig, object : TUICallback() {
                            override fun onError(errorCode: Int, errorMessage: String) {

                            }

                            override fun onSuccess() {

                            }

                        })
                    }
                })
                // Set right after the chat login starts, without waiting for its callbacks.
                loadingState.value = true
            }

            override fun onFail(code: Int, msg: String?) {
                super.onFail(code, msg)
                // Also set to true on failure, so observers see the same value whether or not a
                // sig arrived.
                loadingState.value = true
            }
        }))
    }

    //登录成功
    private fun onLoginSuccess(loginModel: LoginModel) {
        ReportUtil.report("loginSuccess")
        MobclickAgent.onProfileSignIn(loginModel.user.id)
        // Stored before getUserSig starts, so the new user and token are already in the session
        // when that request goes out.
        UserSessionManager.getInstance().saveSession(loginModel.user, loginModel.token)
        getUserSig()
        // Registration is reported only for accounts the server flags as new.
        if (loginModel.isNew) VivoMarketingUtil.reportRegister()
    }

}
