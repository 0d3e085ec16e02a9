/*
 * Receives the upload callbacks for one MP3 and reports back to HotSongRemixViewModel. Every
 * callback returns early unless requestId still equals viewModel.requestVersion, so a superseded
 * upload has no effect. A success launches createCoverAudio with the server path, and a failure
 * logs a message and sets uploadError.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.utils.AliOssHelper
import kotlinx.coroutines.launch

class UploadMp3TokenListener(
    private val requestId: Int,
    private val viewModel: HotSongRemixViewModel,
    private val title: String,
    private val localPath: String,
    private val uploadBean: AliOssHelper.UploadBean
) : AliOssHelper.UploadFileListener {

    override fun uploadProgress(s: Int) {
    }

    override fun uploadSuccess() {
        if (requestId != viewModel.requestVersion) return
        val severPath = uploadBean.severPath
        val version = requestId
        viewModel.viewModelScope.launch {
            viewModel.createCoverAudio(localPath, version, title, severPath)
        }
    }

    override fun uploadFailed(errorCode: String?) {
        if (requestId != viewModel.requestVersion) return
        // A null or blank errorCode becomes "未知原因"; for example, "" yields "文件上传失败：未知原因".
        val message = errorCode?.ifBlank { null } ?: "未知原因"
        viewModel.trackUploadFailure("文件上传失败：$message")
        viewModel.uploadError.value = true
    }

    override fun uploadFailed(errorCode: String?, status: String?) {
        if (requestId != viewModel.requestVersion) return
        // This overload uses status rather than errorCode as the whole message, falling back to
        // "文件上传失败" when status is null or blank.
        val message = status?.ifBlank { null } ?: "文件上传失败"
        viewModel.trackUploadFailure(message)
        viewModel.uploadError.value = true
    }
}
