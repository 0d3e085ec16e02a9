/*
 * Wraps suspend API calls into NetworkResult values. The convenience overloads delegate to the
 * general one. It runs the call and maps code 0 through onSuccess. Other codes first go through
 * handleNetworkCode for app-wide reactions, and thrown exceptions become Error with code -1.
 * Cancellation is rethrown so that it still propagates.
 */
package com.galnelio.createmusic.newnetwork

import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.AppUtil
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The code for errors that did not come from the server: a null body, an exception or empty data.
 */
private const val UNKNOWN_ERROR_CODE = -1

/**
 * Runs a request and turns its outcome into Success (code 0; data as sent, may be null) or Error
 * (server code and message, or -1 and [failureMessage] of the exception). Special codes are
 * handled on the way, as in BaseObserverCallBack.
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> safeRequest(
    emptyDataError: String? = null,
    customMsgSuccessListener: ((String) -> Unit)? = null,
    customMsgFailListener: ((String) -> Unit)? = null,
    failureMessage: (Exception) -> String = { it.message.toString() },
    apiCall: suspend () -> ApiResponse<T>?
): NetworkResult<T> = safeRequest(apiCall, failureMessage, customMsgFailListener) {
    // The success listener receives the server message before the data is checked, so it runs even
    // when empty data turns the result into an Error.
    customMsgSuccessListener?.invoke(it.message)
    // Empty data is an error only when emptyDataError is given; otherwise, null data becomes
    // Success(null) through the unchecked cast.
    if (it.data == null && emptyDataError != null) NetworkResult.Error(emptyDataError, UNKNOWN_ERROR_CODE)
    else NetworkResult.Success(it.data as T)
}

/**
 * The shortest form: no listeners, no empty-data check and the default exception message.
 */
suspend fun <T> safeRequest(apiCall: suspend () -> ApiResponse<T>?): NetworkResult<T> =
    safeRequest(null, apiCall = apiCall)

/** [onSuccess] maps a code-0 response to the result; other codes give Error. */
suspend fun <T, R> safeRequest(
    apiCall: suspend () -> ApiResponse<T>?,
    failureMessage: (Exception) -> String = { it.message.toString() },
    customMsgFailListener: ((String) -> Unit)? = null,
    onSuccess: (ApiResponse<T>) -> NetworkResult<R>
): NetworkResult<R> {
    return try {
        // A missing body counts as an empty-data error.
        val response = apiCall.invoke() ?: return NetworkResult.Error("服务器返回数据为空", UNKNOWN_ERROR_CODE)
        if (response.code == 0) {
            onSuccess(response)
        } else {
            // App-wide reactions run first, then the caller's fail listener, and only then is the
            // Error returned.
            handleNetworkCode(response.code, response.message)
            customMsgFailListener?.invoke(response.message)
            NetworkResult.Error(response.message, response.code)
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps a cancelled coroutine from being reported as an ordinary Error.
        throw e
    } catch (e: Exception) {
        // By default the message is the exception's message, which becomes the string "null" when
        // it has none.
        NetworkResult.Error(failureMessage(e), UNKNOWN_ERROR_CODE)
    }
}

private fun handleNetworkCode(code: Int, message: String) {
    // Codes not listed here have no app-wide effect; the caller still gets the Error.
    when (code) {
        // The logout request is sent asynchronously, and SafeRequestCallback handles its answer.
        100102 -> ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequestCallback())
        // Both of these codes only show the server message as a toast.
        800001,
        999999 -> CTMToast.showOtherStyledToast(message)

        900005 -> {
            CTMToast.showOtherStyledToast(message)
            // The restart is delayed 1500 ms so the toast is visible first.
            UiThreadUtil.getMainHandler().postDelayed(SafeRequestRunnable, 1500)
        }
    }
}

/** Answer of autoLogout() for code 100102: ends the session and asks to sign in again. */
class SafeRequestCallback : Callback<com.galnelio.createmusic.network.bean.ApiResponse<Any>> {
    override fun onResponse(
        call: Call<com.galnelio.createmusic.network.bean.ApiResponse<Any>>,
        response: Response<com.galnelio.createmusic.network.bean.ApiResponse<Any>>
    ) {
        // The session ends on any HTTP answer, whatever its body; onFailure does nothing.
        UserSessionManager.getInstance().logout()
        CTMToast.showOtherStyledToast("请重新登录")
    }

    override fun onFailure(call: Call<com.galnelio.createmusic.network.bean.ApiResponse<Any>>, t: Throwable) {
    }
}

/**
 * Other names for the same callback class.
 */
typealias SafeRequestAutoLogout = SafeRequestCallback
typealias SafeRequest2 = SafeRequestCallback
typealias AutoLogoutCallback = SafeRequestCallback

/** For code 900005: restarts the app. */
object SafeRequestRunnable : Runnable {
    override fun run() = AppUtil.restartApp()
}
