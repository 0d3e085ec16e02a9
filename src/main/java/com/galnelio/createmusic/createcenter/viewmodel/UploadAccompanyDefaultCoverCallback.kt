/*
 * When the default cover request succeeds, this takes a URL from the payload: a CoverModel's path,
 * or else the payload's string form. It downloads that URL to a local file through Glide on an io
 * thread and posts the file's absolute path to defaultCover on the main thread. Errors reach the
 * empty onError, so defaultCover is then left unchanged.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.app.Activity
import com.bumptech.glide.Glide
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.record.model.CoverModel
import com.galnelio.createmusic.network.bean.ApiResponse
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class UploadAccompanyDefaultCoverCallback(val viewModel: UploadAccompanyViewModel) :
    BaseObserverCallBack<ApiResponse<Any>>() {
    override fun onSuccess(data: ApiResponse<Any>) {
        Observable.create { emitter: ObservableEmitter<String> ->
            // The cover is downloaded (blocking, hence io) so the screen gets a local file it can
            // upload again as the accompaniment's cover.
            val url = (data.data as? CoverModel)?.path ?: data.data.toString()
            // submit().get() blocks until Glide has the file; the owner is cast to Activity, so it
            // has to be one here.
            val file = Glide.with(viewModel.owner as Activity).asFile().load(url).submit().get()
            emitter.onNext(file.absolutePath)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<String>() {
                override fun onNext(s: String) {
                    viewModel.defaultCover.value = s
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }
}
