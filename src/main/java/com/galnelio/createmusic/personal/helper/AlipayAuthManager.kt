/*
 * Fetches Alipay authorization parameters from a remote text endpoint and starts an Alipay
 * account-authorization flow with them. auth runs in the activity's lifecycle coroutine scope. It
 * sends a fetch failure straight to the callback; otherwise it passes the parameters to
 * OpenAuthTask with an AuthTaskCallback that wraps the same callback. The regex list and
 * firstNonBlank are shared with that callback for pulling out the code.
 */
package com.galnelio.createmusic.personal.helper

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.OpenAuthTask
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.personal.activity.WithdrawalStateObserver
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

object AlipayAuthManager {

    /**
     * Each pattern matches only at the start or after ?, &, # or ;, so "code=" cannot match inside
     * "auth_code=". auth_code is tried first, and "a=1&auth_code=XY#z" captures "XY".
     */
    val AUTH_CODE_PATTERNS = listOf(
        Regex("""(?:^|[?&#;])auth_code=([^&#;]+)"""),
        Regex("""(?:^|[?&#;])code=([^&#;]+)""")
    )

    suspend fun buildAuthParams(): Map<String, String> {
        val api = RetrofitHelper.createService(TextApi::class.java)
        val response = api.getTextContent("alipayURL")
        // A nonzero response code is an error, and a blank server message falls back to a default
        // text.
        if (response.code != 0) {
            throw IllegalStateException(response.message.ifBlank { "支付宝授权参数获取失败" })
        }
        // Null or blank content throws below, and otherwise the whole string is sent under the key
        // "url".
        response.data?.content?.takeIf { it.isNotBlank() }?.let { content ->
            return mapOf("url" to content)
        }
        throw IllegalStateException("支付宝授权参数为空")
    }

    fun auth(
        activity: ComponentActivity,
        callback: WithdrawalStateObserver
    ) {
        activity.lifecycleScope.launch {
            val params = try {
                buildAuthParams()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback(Result.failure<String>(e))
                return@launch
            }
            OpenAuthTask(activity).execute(
                "yinkongalipay",
                OpenAuthTask.BizType.AccountAuth,
                params,
                AuthTaskCallback(callback),
                true
            )
        }
    }

    /**
     * Returns the first value that is neither null nor blank, or "" if none is, so (null, " ",
     * "x") gives "x".
     */
    fun firstNonBlank(vararg values: String?): String {
        return values.firstOrNull { !it.isNullOrBlank() }.orEmpty()
    }
}
