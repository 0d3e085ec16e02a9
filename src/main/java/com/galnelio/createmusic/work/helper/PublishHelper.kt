/*
 * Exports a work to MP3. It first asks `RsAudio` to prepare a publish from the accompaniment file.
 * It then runs `Mp3EncodeOnSubscribe` on the computation scheduler and relays its integer progress
 * on the main thread. Status strings go through `statusListener`: "failure", "working" or
 * "success". The encoder receives this helper, with its buffer size, paths and bitrates.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.ffi.RsAudio
import com.galnelio.createmusic.work.model.WorkProject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class PublishHelper (workProject: WorkProject) {

    /**
     * While a listener is null, its events are dropped.
     */
    var progressListener: ((progress: Int)->Unit?)? = null
    var statusListener: ((status: String)->Unit?)? = null

    val bufferSize: Int
    val normalFilePath = workProject.workNormalFilePath
    val hqFilePath = workProject.workHqFilePath
    val maskFilePath = workProject.workMaskFilePath
    val bitrates = arrayOf(128, 320, 320)
    private val accompanyFilePath = workProject.accompanyFilePath

    init {
        // The buffer size is read from `RsAudio` once, at construction.
        bufferSize = RsAudio.getBufferSize()
    }

    fun publishMP3() {
        // If preparation fails, only "failure" is reported and no encoding starts.
        if (!RsAudio.publishMP3(
                accompanyFilePath
            )) {
            statusListener?.invoke("failure")
            return
        }
        val sampleLength = RsAudio.getMp3SampleLength()
        val watermarkSampleLength = RsAudio.getWatermarkSampleLength()
        val watermarkPosition = RsAudio.getWatermarkPosition()
        statusListener?.invoke("working")
        // Progress starts at 4 before encoding; `onComplete` sends the final 100 before "success".
        progressListener?.invoke(4)
        Observable.create(Mp3EncodeOnSubscribe(this,watermarkSampleLength, sampleLength, watermarkPosition))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: DisposableObserver<Int>() {
                override fun onNext(t: Int) {
                    progressListener?.invoke(t)
                }

                // Any encoder error reports "failure" with no further progress update.
                override fun onError(e: Throwable) {
                    statusListener?.invoke("failure")
                }

                override fun onComplete() {
                    progressListener?.invoke(100)
                    statusListener?.invoke("success")
                }

            })

    }

}
