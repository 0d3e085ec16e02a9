/*
 * On a successful cover response, wraps ActionDispatchCallback in mode 0 in an Observable. The
 * Observable downloads the cover on the io scheduler, because subscribe blocks. It then delivers
 * the local path on the main thread to DefaultCoverObserver.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.record.model.CoverModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 获取默认封面图回调
 */
class DefaultCoverCallback(private val viewModel: UploadLocalWorkViewModel) :
    BaseObserverCallBack<ApiResponse<CoverModel>>() {

    override fun onSuccess(result: ApiResponse<CoverModel>) {
        Observable.create(ActionDispatchCallback(viewModel, result, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DefaultCoverObserver(viewModel))
    }
}
