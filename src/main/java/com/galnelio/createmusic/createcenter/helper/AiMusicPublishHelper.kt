/*
 * Publishes an AI-generated song as a work by chaining four asynchronous steps: fetch the song
 * record, fetch a pre-id and upload token, upload a cover image to OSS, then call the publish
 * endpoint inside a coroutine. Each step starts only from the previous step's success callback.
 * Any failure goes to finishWithError. While the chain runs, an optional RxJava ticker fills a
 * progress dialog. The ticker, its counter, the dialog and coverPath are fields shared by the
 * chain and its cleanup paths.
 */
package com.galnelio.createmusic.createcenter.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.createcenter.event.AiMusicPublishSuccessEvent
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.record.model.UploadWorkModel
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.UiUtil
import com.galnelio.createmusic.weight.CTMToast
import com.galnelio.createmusic.weight.publishweight.CTMProgressDialog
import com.galnelio.createmusic.work.utils.RecordingFileUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * coverPath is a var so that a default cover copied on one run is kept and reused by later publish
 * calls on the same instance.
 */
class AiMusicPublishHelper(
    private val activity: FragmentActivity,
    private val aiMusicId: String,
    private val listener: AiMusicPublishListener,
    private val showProgress: Boolean = true,
    private var coverPath: String? = null
) {

    /**
     * Called once, on the main coroutine path, with the id of the created work after the publish
     * request succeeds.
     */
    interface AiMusicPublishListener {
        fun onPublished(workId: String)
    }

    /**
     * Handle of the progress ticker. It is disposed and nulled on cancel, at 80 ticks, on success
     * and on every failure.
     */
    var subscription: Disposable? = null
    /**
     * Value written to the dialog. It is not linked to real upload progress.
     */
    var progress = 0

    /**
     * Lazy, so no dialog is built when showProgress is false. Cancelling the dialog stops only the
     * ticker.
     */
    val progressDialog: CTMProgressDialog by lazy {
        CTMProgressDialog(activity).apply {
            setOnCancelListener {
                subscription?.dispose()
                subscription = null
                UiUtil.dismissDialogSafely(activity, this)
            }
        }
    }

    /** Publishes the AI song (the same chain as fetchAiMusic). */
    fun publish() = fetchAiMusic()

    /**
     * When showProgress is true, any earlier ticker is disposed and the counter reset, so repeated
     * calls restart the bar at 0.
     */
    fun fetchAiMusic() {
        if (showProgress) {
            subscription?.dispose()
            subscription = null
            progress = 0
            progressDialog.show()
            // Ticks every 20 ms. Because progress++ posts the value before incrementing, the bar
            // shows 0 through 79. After the tick that posts 79, progress is 80 and the ticker
            // stops, about 1.6 s in. The bar then waits there for success or failure.
            subscription = Observable.interval(20, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    progressDialog.setProgress(progress++)
                    if (progress >= 80) {
                        subscription?.dispose()
                        subscription = null
                    }
                })
        }

        // The response is observed with the activity as lifecycle owner, so callbacks are bound to
        // that activity's lifecycle.
        ApiUtil.getSunoApi().getSunoWork(aiMusicId).observe(activity, BaseObserver(object : BaseObserverCallBack<ApiResponse<AiMusicModel>>() {
            override fun onFail(code: Int, message: String) {
                super.onFail(code, message)
                finishWithError(message)
            }

            override fun onSuccess(data: ApiResponse<AiMusicModel>) {
                val aiMusicModel: AiMusicModel = data.data
                ApiUtil.getWorkApi().getPreIdAndToken().observe(activity, BaseObserver(object : BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                    override fun onFail(code: Int, message: String) {
                        super.onFail(code, message)
                        finishWithError(message)
                    }

                    override fun onSuccess(data: ApiResponse<PreIdAndTokenModel>) {
                        val preIdAndTokenModel = data.data
                        val aliOssHelper = AliOssHelper(activity, preIdAndTokenModel)
                        // A cover is required for upload, so a missing or empty path is replaced
                        // by a new time-named project file filled from the bundled default cover
                        // asset.
                        if (coverPath.isNullOrEmpty()) {
                            val coverFile = RecordingFileUtil.getProjectFile(System.currentTimeMillis().toString(), "cover")
                            coverPath = coverFile.absolutePath
                            CTMFileUtils.copyAssets(coverPath, "img/work_default_cover.jpg")
                        }
                        // The local cover is uploaded to the object key supplied in
                        // preIdAndTokenModel.files.cover. The same key is later sent as the cover
                        // argument of the publish call.
                        aliOssHelper.uploadFile(AliOssHelper.UploadBean(coverPath, preIdAndTokenModel.files.cover), object : AliOssHelper.UploadFileListener {
                            override fun uploadFailed(errorMsg: String?) {
                                finishWithError(errorMsg)
                            }

                            // Upload progress is ignored, and the dialog keeps showing only the
                            // ticker's value.
                            override fun uploadProgress(uploadProgress: Int) {

                            }

                            override fun uploadSuccess() {
                                val cover: String = preIdAndTokenModel.files.cover
                                // lifecycleScope cancels this coroutine if the activity is
                                // destroyed, and then neither the listener nor cleanup runs.
                                activity.lifecycleScope.launch {
                                    val result = safeRequest {
                                        ApiUtil.getGeneratedWorkApi().publishGeneratedWork(
                                            aiMusicModel.id,
                                            aiMusicModel.title,
                                            "",
                                            "",
                                            1,
                                            "",
                                            0,
                                            if (aiMusicModel.video.isBlank()) 0 else 2,
                                            if (aiMusicModel.isLandscape) 1 else 0,
                                            cover,
                                            aiMusicModel.video,
                                            AiMusicPublishData.buildPublishJson(aiMusicModel)
                                        )
                                    }

                                    when (result) {
                                        is NetworkResult.Success -> {
                                            LiveEventBus.get(AiMusicPublishSuccessEvent::class.java)
                                                .post(AiMusicPublishSuccessEvent())
                                            // The success payload is cast to UploadWorkModel to
                                            // read the new work id.
                                            listener.onPublished((result.data as UploadWorkModel).id)
                                            // The ticker may still be running if the whole chain
                                            // finishes in under about 1.6 s.
                                            subscription?.dispose()
                                            subscription = null
                                            if (showProgress) {
                                                UiUtil.dismissDialogSafely(activity, progressDialog)
                                            }
                                        }

                                        is NetworkResult.Error -> {
                                            // A blank server message is replaced by the fixed
                                            // fallback text, so the toast is never empty.
                                            finishWithError(result.message.ifBlank { "发布失败，请重试" })
                                        }
                                    }
                                }
                            }
                        })
                    }
                }))
            }
        }))
    }

    /**
     * Shared by all four failure paths. It shows the message, stops the ticker and dismisses the
     * dialog only when it was used. That check also avoids creating the lazy dialog just to close
     * it.
     */
    private fun finishWithError(message: String?) {
        CTMToast.showOtherStyledToast(message)
        subscription?.dispose()
        subscription = null
        if (showProgress) {
            UiUtil.dismissDialogSafely(activity, progressDialog)
        }
    }
}
