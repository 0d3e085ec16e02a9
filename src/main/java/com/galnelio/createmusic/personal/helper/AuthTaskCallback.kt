/*
 * Turns the Alipay authorization result into a Result holding the authorization code. Status 9000
 * is treated as success. The code is read from the direct bundle keys first, then by scanning a
 * URL-decoded payload with the shared patterns. Any other status, or a success with no code found,
 * yields a failure carrying the SDK message or a default text.
 */
package com.galnelio.createmusic.personal.helper

import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask
import java.net.URLDecoder

class AuthTaskCallback(val callback: (Result<String>) -> Unit) : OpenAuthTask.Callback {
    override fun onResult(resultCode: Int, resultMessage: String?, data: Bundle?) {
        if (resultCode == 9000) {
            var authCode = data?.let {
                AlipayAuthManager.firstNonBlank(
                    it.getString("auth_code"),
                    it.getString("code"),
                    it.getString("authCode")
                )
            }.orEmpty()
            if (authCode.isBlank()) {
                // No direct code field: scan the raw result payload for an auth code parameter
                val fallbackPayload = data?.let {
                    // The last candidate joins every bundle entry as key=value with "&", so it is
                    // non-blank whenever the bundle has any key.
                    AlipayAuthManager.firstNonBlank(
                        it.getString("result"),
                        it.getString("resultStatus"),
                        it.keySet().joinToString("&") { key -> "$key=${it.getString(key).orEmpty()}" }
                    )
                }.orEmpty()
                // Malformed percent escapes make decoding throw, and the raw payload is then
                // scanned as is. For example, "x&auth_code=AB%3D" decodes to "x&auth_code=AB=" and
                // yields "AB=".
                val decodedPayload = runCatching {
                    URLDecoder.decode(fallbackPayload, Charsets.UTF_8.name())
                }.getOrDefault(fallbackPayload)
                authCode = AlipayAuthManager.AUTH_CODE_PATTERNS
                    .firstNotNullOfOrNull { pattern ->
                        pattern.find(decodedPayload)?.groupValues?.getOrNull(1)
                    }
                    .orEmpty()
            }
            if (authCode.isBlank()) {
                callback(Result.failure(IllegalStateException("支付宝授权成功，但缺少授权 code")))
            } else {
                callback(Result.success(authCode))
            }
        } else {
            // Every status other than 9000, including a null bundle, is reported as a failure.
            callback(Result.failure(IllegalStateException(resultMessage.orEmpty().ifBlank { "支付宝授权失败" })))
        }
    }
}
