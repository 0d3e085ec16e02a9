/*
 * Uploads a local MP3 file as a suspend call that returns the stored path or an error. The public
 * upload wraps uploadMp3 and turns unexpected exceptions into an error result. uploadMp3 checks
 * the file, fetches a token and path from SunoApi, and then turns AliOssHelper's callbacks into a
 * suspension. Every error it creates uses code -1.
 */
package com.galnelio.createmusic.common.helper

import android.content.Context
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 先获取 MP3 上传凭证与阿里云 OSS 上传地址，再用 [AliOssHelper] 上传本地 MP3，成功时返回该上传地址。
 */
class Mp3UploadHelper(context: Context) {

    /**
     * Holds the application context instead of the caller's, so this helper keeps no reference to
     * a shorter-lived context.
     */
    private val appContext = context.applicationContext

    suspend fun upload(filePath: String): NetworkResult<String> {
        return try {
            uploadMp3(filePath)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A null or blank exception message falls back to the generic upload-failed text.
            NetworkResult.Error(e.message.orEmpty().ifBlank { "音频上传失败" }, -1)
        }
    }

    private suspend fun uploadMp3(filePath: String): NetworkResult<String> {
        val localFile = File(filePath)
        // For example, "a.MP3" passes, but "a.wav" or a directory path returns an error before any
        // network call.
        if (!localFile.isFile || !localFile.extension.equals("mp3", ignoreCase = true)) {
            return NetworkResult.Error("本地 MP3 文件不存在", -1)
        }

        val tokenResult = safeRequest {
            val api = RetrofitHelper.createService(SunoApi::class.java)
            api.getSunoUploadMp3Token()
        }

        // A token error is returned unchanged, keeping the server's message and code.
        if (tokenResult is NetworkResult.Error) return tokenResult
        val model = (tokenResult as NetworkResult.Success<*>).data as PreIdAndTokenModel
        // A null files object or a null mp3 value becomes "", which the blank check below rejects.
        val savePath = model.files?.mp3.orEmpty()
        if (savePath.isBlank()) {
            return NetworkResult.Error("获取音频上传地址失败", -1)
        }

        // Suspends until AliOssHelper calls back. The isActive checks mean only the first callback
        // resumes the coroutine, and no callback resumes it after cancellation.
        val uploaded = suspendCancellableCoroutine<NetworkResult<Unit>> { cont ->
            val helper = AliOssHelper(appContext, model)
            helper.uploadFile(
                AliOssHelper.UploadBean(filePath, savePath),
                object : AliOssHelper.UploadFileListener {
                    override fun uploadSuccess() {
                        if (cont.isActive) cont.resume(NetworkResult.Success(Unit))
                    }

                    override fun uploadProgress(percent: Int) {}

                    override fun uploadFailed(errorMessage: String?) {
                        if (cont.isActive) {
                            cont.resume(
                                NetworkResult.Error(
                                    errorMessage.orEmpty().ifBlank { "音频上传失败" },
                                    -1
                                )
                            )
                        }
                    }
                }
            )
        }

        // Replaces the Unit success with savePath, so callers get the remote location of the
        // uploaded file.
        return when (uploaded) {
            is NetworkResult.Success -> NetworkResult.Success(savePath)
            is NetworkResult.Error -> uploaded
        }
    }
}
