/*
 * Uploads a local cover image in two steps: it requests an upload token, then hands the file to
 * AliOssHelper. Success reports the model's pic path to the listener, and any failure reports its
 * message. The work runs in the activity's lifecycleScope. The token response supplies both the
 * upload credentials and the destination path.
 */
package com.galnelio.createmusic.common.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.galnelio.createmusic.common.api.UploadApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import kotlinx.coroutines.launch

class GetCommonPickTokenHelper(
    private val activity: FragmentActivity,
    private val coverPath: String,
    private val listener: OnUploadCoverListener
) {
    /**
     * Receives the outcome of an upload: the stored pic path on success, or a possibly null error
     * message.
     */
    interface OnUploadCoverListener {
        fun onUploadSuccess(path: String)
        fun uploadFailed(errorMessage: String?)
    }


    /**
     * Each call launches a new coroutine and requests a fresh token, so calling it twice starts
     * two uploads.
     */
    fun getCommonPickToken() {
        activity.lifecycleScope.launch {
            val result = safeRequest {
                val api =
                    RetrofitHelper.createService(UploadApi::class.java)
                api.getCommonPickTokenNew()
            }

            when (result) {
                is NetworkResult.Success -> {
                    // The cast assumes the success payload is a PreIdAndTokenModel; any other type
                    // throws ClassCastException inside the coroutine.
                    val model = result.data as PreIdAndTokenModel
                    val aliOssHelper = AliOssHelper(activity, model)
                    // The same model.files.pic value is both the OSS destination and the path
                    // later reported to the listener.
                    val savePath = model.files.pic
                    aliOssHelper.uploadFile(AliOssHelper.UploadBean(coverPath, savePath), object :
                        AliOssHelper.UploadFileListener {
                        // Progress is ignored; callers only learn the final result.
                        override fun uploadProgress(percent: Int) {}

                        override fun uploadSuccess() {
                            val path = model.files.pic
                            listener.onUploadSuccess(path)
                        }

                        override fun uploadFailed(errorMessage: String?) {
                            listener.uploadFailed(errorMessage)
                        }
                    })
                }
                is NetworkResult.Error -> {
                    // A token failure ends here, so the OSS upload is never started.
                    val errorMessage = result.message
                    listener.uploadFailed(errorMessage)
                }
            }
        }
    }

}
