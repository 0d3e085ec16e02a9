/*
 * Rewrites every outgoing request's URL to carry the session, device and app parameters, plus a
 * fresh timestamp and nonce. It then optionally passes the finished URL through UrlEncrypt. The
 * only state kept between calls is the isEncryptUrl flag and the stored device UUID.
 */
package com.galnelio.createmusic.network.interceptor

import android.os.Build

import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.network.UrlEncrypt

import java.util.UUID

import okhttp3.Interceptor
import okhttp3.Response

class CommonParamsAndSecurityInterceptor(
    private val urlEncrypt: UrlEncrypt = UrlEncrypt(),
    private var isEncryptUrl: Boolean = true
) : Interceptor {

    /**
     * The flag is a plain var with no synchronisation. A change affects requests intercepted after
     * it, and requests already past the check are not affected.
     */
    fun setEncryptUrl(encryptUrl: Boolean) {
        isEncryptUrl = encryptUrl
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // An empty stored UUID means none exists yet. One is generated once and written back to
        // CommonStore, so later requests send the same deviceKey.
        var uuid = CommonStore.uuid
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString()
            CommonStore.uuid = uuid
        }
        // Parameters are appended to any existing query. The timestamp is in whole seconds, and
        // the nonce is a random UUID with its dashes removed, 32 hex characters.
        val url = request.url.newBuilder()
            .addQueryParameter(
                "currentUserId",
                UserSessionManager.getInstance().getUserId()
            )
            .addQueryParameter("token", UserSessionManager.getInstance().token)
            .addQueryParameter("device", Build.MODEL)
            .addQueryParameter("OS", Build.VERSION.RELEASE)
            .addQueryParameter("version", "0.92.9")
            .addQueryParameter("isDebug", "0")
            .addQueryParameter("timestamp", (System.currentTimeMillis() / 1000).toString())
            .addQueryParameter("channel", CTMApplication.instance.channel)
            .addQueryParameter("encodeType", "1")
            .addQueryParameter("deviceKey", uuid)
            .addQueryParameter("deviceType", "20")
            .addQueryParameter("nonce", UUID.randomUUID().toString().replace("-", ""))
            .build().toString()
        // POST requests, and all requests while isEncryptUrl is false, keep the plain URL. Other
        // methods send the whole parameterised URL through encryptUrl.
        val finalUrl = if (request.method == "POST" || !isEncryptUrl) url else urlEncrypt.encryptUrl(url)
        // Only the URL is replaced; the method and body are carried over from the original
        // request.
        return chain.proceed(request.newBuilder().method(request.method, request.body).url(finalUrl).build())
    }
}
