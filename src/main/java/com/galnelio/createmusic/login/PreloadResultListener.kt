/*
 * Satisfies the SDK's pre-login listener with empty bodies, so every prefetch result is discarded.
 */
package com.galnelio.createmusic.login

import com.mobile.auth.gatewayauth.PreLoginResultListener

/**
 * Token 预取结果回调，成功与失败均无需处理。
 */
class PreloadResultListener : PreLoginResultListener {
    override fun onTokenFailed(vendor: String, ret: String) {
    }

    override fun onTokenSuccess(vendor: String) {
    }
}
