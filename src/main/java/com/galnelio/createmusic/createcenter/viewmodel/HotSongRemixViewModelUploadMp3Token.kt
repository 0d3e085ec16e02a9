/*
 * Fetches an upload credential from the Suno API, then uses AliOssHelper to upload the local mp3
 * file if this call is still the latest request. UploadMp3TokenListener receives the upload
 * outcome, along with the request version, title and path it needs. If fetching the credential
 * fails, the failure is tracked and uploadError is set.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.AliOssHelper

internal suspend fun HotSongRemixViewModel.uploadMp3Token(
    requestVersion: Int,
    context: Context,
    localPath: String,
    title: String
) {
    val result = safeRequest { ApiUtil.getSunoApi().getSunoUploadMp3Token() }

    // A newer request has replaced this one
    if (requestVersion != this.requestVersion) return

    when (result) {
        is NetworkResult.Success -> {
            val aliOssHelper = AliOssHelper(
                context,
                result.data
            )
            // Pairs the local file path with the mp3 target named in the credential response.
            val uploadBean = AliOssHelper.UploadBean(localPath, result.data.files.mp3)
            aliOssHelper.uploadFile(
                uploadBean,
                UploadMp3TokenListener(requestVersion, this, title, localPath, uploadBean)
            )
        }

        is NetworkResult.Error -> {
            // The server message is appended to a fixed prefix before tracking.
            trackUploadFailure("获取上传凭证失败：${result.message}")
            uploadError.value = true
        }
    }
}
