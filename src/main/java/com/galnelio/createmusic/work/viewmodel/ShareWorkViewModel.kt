/*
 * Wraps the network requests a work screen needs (delete, visibility toggle, home-page pin toggle
 * and report) and turns their results into state the UI can observe. Each request is observed with
 * the inherited lifecycleOwner through a BaseObserver, whose onSuccess posts to one of the
 * LiveData fields below. Both toggle methods take the current state and send the opposite request,
 * so the posted value is the new state. Reporting posts nothing and shows the server's reply as a
 * toast.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class ShareWorkViewModel : BaseViewModel() {
    /** True once the work was deleted. */
    val shareResult = MutableLiveData<Boolean?>()
    /** True: the work is now private; false: now public. */
    val publicStatus = MutableLiveData<Boolean?>()
    /** True: the work is now pinned on the home page; false: unpinned. */
    val collectStatus = MutableLiveData<Boolean?>()

    /**
     * Sends a delete request for workId, which may be null and is passed on unchanged; only a
     * successful response posts true to shareResult, and nothing is posted here on failure.
     */
    fun shareWork(workId: String?) {
        ApiUtil.getWorkApi().deleteWork(workId).observe(
            lifecycleOwner,
            BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                override fun onSuccess(data: ApiResponse<Any>) {
                    shareResult.setValue(true)
                }
            })
        )
    }


    // isPrivate is the current state; the request switches it to the other one
    fun changePublicStatus(workId: String, isPrivate: Boolean) {
        // A private work is made public (posts false); a public one is made private (posts true).
        if (isPrivate) {
            // Example: isPrivate = true calls publicWork, and success posts false, meaning public.
            ApiUtil.getWorkApi().publicWork(workId).observe(
                lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                    override fun onSuccess(data: ApiResponse<Any>) {
                        publicStatus.setValue(false)
                    }
                })
            )
        } else {
            // isPrivate = false calls privateWork, and success posts true; there is no onFail
            // override, so unlike the pin toggle a failure shows no toast here.
            ApiUtil.getWorkApi().privateWork(workId).observe(
                lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                    override fun onSuccess(data: ApiResponse<Any>) {
                        publicStatus.setValue(true)
                    }
                })
            )
        }
    }

    /**
     * Delegates to report with the same arguments.
     */
    fun reportWork(workId: String?, content: String) = report(workId, content)

    fun report(workId: String?, content: String) {
        // Every report is tagged with the fixed type "Work"; content is sent as given.
        ApiUtil.getReportApi().report(workId, "Work", content)
            .observe(
                lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<String?>?>() {
                    override fun onSuccess(response: ApiResponse<String?>?) {
                        // Shows the reply's data string; if the response or its data is null, the
                        // toast gets null.
                        CTMToast.showMessage(response?.data)
                    }
                })
            )
    }

    // isCollect is the current pin (home-page top) state; the request switches it to the other one
    fun changeCollectStatus(workId: String, isCollect: Boolean) {
        // Example: isCollect = true calls unsetWorkTop, and success posts false; false calls
        // setWorkTop, and success posts true.
        if (isCollect) {
            ApiUtil.getWorkApi().unsetWorkTop(workId).observe(
                lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                    override fun onSuccess(data: ApiResponse<Any>) {
                        collectStatus.setValue(false)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // Runs the base failure handling first, then also shows the server's
                        // message as an error toast.
                        super.onFail(code, msg)
                        CTMToast.showError(msg)
                    }
                })
            )
        } else {
            ApiUtil.getWorkApi().setWorkTop(workId).observe(
                lifecycleOwner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<Any>>() {
                    override fun onSuccess(data: ApiResponse<Any>) {
                        collectStatus.setValue(true)
                    }

                    override fun onFail(code: Int, msg: String?) {
                        super.onFail(code, msg)
                        CTMToast.showError(msg)
                    }
                })
            )
        }
    }
}
