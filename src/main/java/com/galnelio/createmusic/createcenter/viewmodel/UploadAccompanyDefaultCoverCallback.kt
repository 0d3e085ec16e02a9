package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class UploadAccompanyDefaultCoverCallback(val viewModel: UploadAccompanyViewModel) :
    BaseObserverCallBack<ApiResponse<Any>>() {
    override fun onSuccess(data: ApiResponse<Any>) {
        // Converts the payload to a string on the io scheduler and delivers it on the main thread,
        // since setting LiveData value requires the main thread.
        Observable.create { emitter: ObservableEmitter<String> ->
            val url = data.data.toString()
            emitter.onNext(url)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(s: String) {
                    viewModel.defaultCover.value = s
                }

                // Errors are dropped, so defaultCover simply stays unset.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }
}
