/*
 * Requests an upload token, then uploads the local MP3 with AliOssHelper using that token. On
 * success, it passes localPath, title and the bean's severPath to createCoverAudio. A token error
 * or either upload-failure callback calls reportUploadFailure and sets uploadFailedData to true.
 * The work runs in viewModelScope.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.AliOssHelper
import kotlinx.coroutines.launch

internal fun CreateAiMusicByLyricViewModel.getUploadMp3TokenTask(context: Context, localPath: String, title: String) {
    viewModelScope.launch {
        // The request result arrives as a NetworkResult, and the when below handles its Success
        // and Error cases.
        val result = safeRequest { ApiUtil.getSunoApi().getSunoUploadMp3Token() }
        when(result) {
            is NetworkResult.Success -> {
                //上传文件
                val ossHelper = AliOssHelper(context,result.data)
                // The target path comes from the token response's files.mp3, and this same bean is
                // read again in uploadSuccess.
                val uploadBean = AliOssHelper.UploadBean(localPath, result.data.files.mp3)
                ossHelper.uploadFile(uploadBean,object : AliOssHelper.UploadFileListener{
                    override fun uploadFailed(msg: String?) {
                        // A null or blank message is replaced with the fallback text, so the
                        // report never ends in an empty reason.
                        reportUploadFailure("文件上传失败：${msg.orEmpty().ifBlank { "未知原因" }}")
                        uploadFailedData.value = true
                    }

                    override fun uploadFailed(path: String?, msg: String?) {
                        reportUploadFailure(msg.orEmpty().ifBlank { "文件上传失败" })
                        uploadFailedData.value = true
                    }

                    override fun uploadProgress(progress: Int) {

                    }

                    override fun uploadSuccess() {
                        // Cover creation starts only after the upload reports success, so it
                        // always gets the path that was uploaded.
                        createCoverAudio(localPath, title, uploadBean.severPath)
                    }
                })
            }
            is NetworkResult.Error -> {
                reportUploadFailure("获取上传凭证失败：${result.message}")
                uploadFailedData.value = true
            }
        }
    }
}
