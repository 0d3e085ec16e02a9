/*
 * On success, casts the payload to PreIdAndTokenModel, builds an AliOssHelper from it and starts
 * uploadFile for the model's files.mp3 value.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper

class GetUploadMp3TokenCallback : BaseObserverCallBack<ApiResponse<*>>() {
    override fun onSuccess(data: ApiResponse<*>) {
        // Throws if the payload is null or of another type.
        val model = data.data as PreIdAndTokenModel
        val aliOssHelper = AliOssHelper(null,model)
        val url = model.files.mp3
        val uploadBean = AliOssHelper.UploadBean(null,url)
        // The upload's outcome comes back only through this listener.
        aliOssHelper.uploadFile(uploadBean, object : AliOssHelper.UploadFileListener {
            // Progress reports are ignored.
            override fun uploadProgress(progress: Int) {
            }

            override fun uploadSuccess() {
                throw NullPointerException()
            }

            override fun uploadFailed(message: String) {
                throw NullPointerException()
            }

        })
    }
}
