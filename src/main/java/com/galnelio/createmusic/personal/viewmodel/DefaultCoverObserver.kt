/*
 * Sets the received cover path straight into defaultCover. This is valid because
 * DefaultCoverCallback observes on the main thread. Errors and completion are ignored.
 */
package com.galnelio.createmusic.personal.viewmodel

import io.reactivex.observers.DisposableObserver

class DefaultCoverObserver(private val viewModel: UploadLocalWorkViewModel) :
    DisposableObserver<String>() {
    override fun onNext(t: String) {
        viewModel.defaultCover.value = t
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }
}
