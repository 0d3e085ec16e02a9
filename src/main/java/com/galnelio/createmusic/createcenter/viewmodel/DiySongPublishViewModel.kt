/*
 * Handles publishing a DIY song work. It checks submit rights, fetches a cover token and sends the
 * publish request. Each call observes an ApiUtil LiveData bound to owner, and its callback stores
 * the response data in contributeResult, coverToken or publishResult for the screen. No callback
 * here overrides onFail, so these fields change only on success.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.record.model.UploadWorkModel
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DiySongPublishViewModel : BaseViewModel() {

    val coverToken: MutableLiveData<*> = MutableLiveData<Any?>()
    /**
     * Holds the UploadWorkModel returned by a successful publishDiyWork call.
     */
    val publishResult: MutableLiveData<*> = MutableLiveData<Any?>()

    val contributeResult: MutableLiveData<*> = MutableLiveData<Any?>()

    /** Whether the work may be contributed (work/getSubmitRight, list 0 as on the work publish screen). */
    @Suppress("UNCHECKED_CAST")
    fun getContribute() {
        // The list argument is fixed at 0, and the result arrives in contributeResult.
        ApiUtil.getWorkApi().getSubmitRight(0).observe(owner, BaseObserver(ContributeCallback(this)) as BaseObserver<Any?>)
    }

    /** OSS token for the new cover of work [workId]; the screen uploads on its arrival. */
    @Suppress("UNCHECKED_CAST")
    fun fetchCoverToken(workId: String?) {
        ApiUtil.getWorkApi().getCoverToken(workId).observe(owner, BaseObserver(CoverTokenCallback(this)) as BaseObserver<Any?>)
    }

    /**
     * id may be null, but workId must be given. The strings are passed through unchanged.
     */
    fun publishDiyWork(
        id: String?, workId: String, description: String, atInfos: String,
        topic: String, single: Boolean, cover: String, contribution: Boolean
    ) {
        // Both flags are sent as 1 or 0. For example, single = true and contribution = false give
        // 1 and 0.
        ApiUtil.getWorkApi().publishDiyWork(
            id,
            workId,
            description,
            atInfos,
            topic,
            if (single) 1 else 0,
            cover,
            if (contribution) 1 else 0
        ).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<UploadWorkModel>>() {
            override fun onSuccess(response: ApiResponse<UploadWorkModel>) {
                (publishResult as MutableLiveData<Any?>).value = response.data
            }
        }))
    }

    /**
     * Stores the raw, untyped response data, so observers must cast the value of contributeResult
     * themselves.
     */
    internal class ContributeCallback(val viewModel: DiySongPublishViewModel) :
        BaseObserverCallBack<ApiResponse<Any>>() {
        override fun onSuccess(response: ApiResponse<Any>) {
            (viewModel.contributeResult as MutableLiveData<Any?>).value = response.data
        }
    }

    /**
     * Like ContributeCallback, this stores response.data as is. It fills coverToken, which the
     * screen uses for the upload.
     */
    internal class CoverTokenCallback(val viewModel: DiySongPublishViewModel) :
        BaseObserverCallBack<ApiResponse<Any>>() {
        override fun onSuccess(response: ApiResponse<Any>) {
            (viewModel.coverToken as MutableLiveData<Any?>).value = response.data
        }
    }
}
