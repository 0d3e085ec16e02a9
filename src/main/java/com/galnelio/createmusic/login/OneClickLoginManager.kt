/*
 * Wraps the PhoneNumberAuthHelper SDK in one process-wide manager that getInstance creates lazily.
 * init must run before authHelper is usable. Both the token success and token failure callbacks
 * from the SDK go through TokenResultAdapter into handleTokenResult. That function parses the JSON
 * result and forwards the outcome to the registered Callback. It uses loginHandled so that, once
 * any non-600001 result has been delivered, later ones are dropped until the flag is set back to
 * false. Results that arrive while callback is null are consumed silently.
 */
package com.galnelio.createmusic.login

import android.content.Context
import com.galnelio.createmusic.home.activity.DelegatingClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import org.json.JSONObject

/**
 * 一键登录管理器
 */
class OneClickLoginManager private constructor() {

    /**
     * Null until init() runs.
     */
    var authHelper: PhoneNumberAuthHelper? = null

    /**
     * Creates the SDK helper with the token listener, and gives it the secret and the listener for
     * taps on the authorisation page (code 600007).
     */
    fun init(context: Context, secret: String) {
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener).also {
            it.setAuthSDKInfo(secret)
            it.setUIClickListener(DelegatingClickListener(this, 0))
        }
    }

    interface Callback {
        fun onTokenSuccess(token: String)
        fun onLoginError(code: String, msg: String)
        fun onLoginSuccess()
    }

    /** 为 null 表示未注册回调 */
    var callback: Callback? = null

    /** 除 600001 外，只处理第一次 Token 回调 */
    var loginHandled = false

    /** Token 结果回调 */
    private val tokenListener = TokenResultAdapter(this)

    companion object {
        @Volatile private var instance: OneClickLoginManager? = null

        // Double-checked locking: the first null check skips the lock once the instance exists.
        // @Volatile makes the instance written inside the lock visible to other threads.
        fun getInstance(): OneClickLoginManager = instance ?: synchronized(this) {
            instance ?: OneClickLoginManager().also { instance = it }
        }

        /**
         * 解析 Token 回调 JSON，分发登录状态
         */
        private fun handleTokenResult(manager: OneClickLoginManager, json: String) {
            val code: String
            val msg: String
            // Malformed JSON reports PARSE_ERROR and returns before loginHandled is touched, so a
            // later valid result is still delivered.
            try {
                val result = JSONObject(json)
                code = result.optString("code", "")
                msg  = result.optString("msg", "")
            } catch (e: Exception) {
                manager.callback?.onLoginError("PARSE_ERROR", "SDK 回调解析失败")
                return
            }

            // 600001 不标记为已处理
            if (code != "600001" && manager.loginHandled) return
            if (code != "600001") {
                manager.loginHandled = true
            }

            when (code) {
                // 600001 无需处理
                "600001" -> Unit
                // 取出 token 字段，非空时交给回调
                "600000" -> {
                    // Parses the JSON a second time to read the token. A missing token or any
                    // exception yields an empty string, which is then reported as an error with
                    // code 600000.
                    val loginToken = runCatching {
                        JSONObject(json).optString("token", "")
                    }.getOrDefault("")

                    if (loginToken.isNotEmpty()) {
                        manager.callback?.onTokenSuccess(loginToken)
                    } else {
                        manager.callback?.onLoginError(code, "Token 为空，请稍后重试")
                    }
                }
                "600004" -> manager.callback?.onLoginSuccess()
                // 网络超时
                "600015" -> manager.callback?.onLoginError(code, "网络超时，请检查网络后重试")
                // 其他错误：SDK msg 为空时用固定提示
                else -> manager.callback?.onLoginError(code, msg.ifEmpty { "一键登录暂不可用，请使用短信验证码" })
            }
        }
    }

    /**
     * Both SDK callbacks route the raw JSON through the same handler, so success and failure are
     * told apart only by the code field.
     */
    private class TokenResultAdapter(private val manager: OneClickLoginManager) :
        TokenResultListener {
        override fun onTokenSuccess(ret: String) {
            handleTokenResult(manager, ret)
        }

        override fun onTokenFailed(ret: String) {
            handleTokenResult(manager, ret)
        }
    }
}
