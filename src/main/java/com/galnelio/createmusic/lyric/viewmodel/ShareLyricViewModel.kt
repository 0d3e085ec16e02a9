/*
 * Sends the sharing screen's lyric actions as requests through ApiUtil, observed with the owner:
 * making a lyric public or private, pinning, unpinning and reporting. The toggle callbacks write
 * the state the server now holds into privacyResult or topResult, so the screen learns the new
 * state only on success. Pin failures show the server message as a toast, while privacy failures
 * get only BaseObserverCallBack's own onFail.
 */
package com.galnelio.createmusic.lyric.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class ShareLyricViewModel: BaseViewModel() {

    val deleteResult = MutableLiveData<Boolean>()
    val privacyResult = MutableLiveData<Boolean>()
    val topResult = MutableLiveData<Boolean>()

    // isPrivate is the current state; the request switches it to the other one
    fun privacyLyric(lyricId: String?, isPrivate: Boolean) {
        if (isPrivate) {
            // On success privacyResult becomes false, because the lyric is now public.
            ApiUtil.getLyricApi().publicLyric(lyricId).observe(owner, BaseObserver(PrivacyLyricFalseCallback(this)) as BaseObserver<Any?>)
        } else {
            // On success privacyResult becomes true.
            ApiUtil.getLyricApi().privateLyric(lyricId).observe(owner, BaseObserver(PrivacyLyricTrueCallback(this)) as BaseObserver<Any?>)
        }
    }

    // isTop is the current state; the request switches it to the other one
    fun setIsTop(lyricId: String?, isTop: Boolean) {
        if (isTop) {
            // On success topResult becomes false, because the lyric is now unpinned.
            ApiUtil.getLyricApi().unsetLyricTop(lyricId).observe(owner, BaseObserver(SetIsTopFalseCallback(this)) as BaseObserver<Any?>)
        } else {
            ApiUtil.getLyricApi().setLyricTop(lyricId).observe(owner, BaseObserver(SetIsTopTrueCallback(this)) as BaseObserver<Any?>)
        }
    }

    fun report(lyricId: String?, content: String) {
        // The report is sent with the fixed type Lyric. The reply's data string is shown as a
        // toast and nothing is stored.
        ApiUtil.getReportApi().report(lyricId, "Lyric", content).observe(owner, BaseObserver(ReportCallback()) as BaseObserver<Any?>)
    }

    /**
     * Posts true to deleteResult on success, without reading the response content.
     */
    class DeleteLyricCallback(private val viewModel: ShareLyricViewModel) : BaseObserverCallBack<Any>() {
        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.deleteResult.value = true
        }
    }

    /**
     * True and False in these names are the values written into privacyResult, which is the new
     * privacy state.
     */
    class PrivacyLyricTrueCallback(private val viewModel: ShareLyricViewModel) : BaseObserverCallBack<Any>() {
        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.privacyResult.value = true
        }
    }

    class PrivacyLyricFalseCallback(private val viewModel: ShareLyricViewModel) : BaseObserverCallBack<Any>() {
        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.privacyResult.value = false
        }
    }

    /**
     * Unlike the privacy callbacks, the pin callbacks toast the failure message after the base
     * handling has run.
     */
    class SetIsTopTrueCallback(private val viewModel: ShareLyricViewModel) : BaseObserverCallBack<Any>() {
        override fun onFail(code: Int, errorMsg: String?) {
            super.onFail(code, errorMsg)
            CTMToast.showOtherStyledToast(errorMsg)
        }

        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.topResult.value = true
        }
    }

    class SetIsTopFalseCallback(private val viewModel: ShareLyricViewModel) : BaseObserverCallBack<Any>() {
        override fun onFail(code: Int, errorMsg: String?) {
            super.onFail(code, errorMsg)
            CTMToast.showOtherStyledToast(errorMsg)
        }

        override fun onSuccess(t: Any) {
            t as ApiResponse<*>
            viewModel.topResult.value = false
        }
    }

    /**
     * Holds no view model: the result is only shown, with the response data cast to a nullable
     * String.
     */
    class ReportCallback : BaseObserverCallBack<Any?>() {
        override fun onSuccess(t: Any?) {
            t as ApiResponse<*>?
            CTMToast.showStyledToast(t?.data as String?)
        }
    }
}
