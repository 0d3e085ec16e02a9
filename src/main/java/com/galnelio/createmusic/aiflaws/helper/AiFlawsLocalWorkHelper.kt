/*
 * Uploads a local audio file and registers it as an AI work on the server, then returns the object
 * updated with the server's data. create wraps createLocalWork, turning unexpected exceptions into
 * an Error result while letting coroutine cancellation propagate. createLocalWork runs strictly in
 * order: check that the file exists, fetch an upload token, upload the file under the token's mp3
 * path, then create the work with that same path. Any Error stops the chain and is returned
 * unchanged.
 */
package com.galnelio.createmusic.aiflaws.helper

import android.content.Context
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.AliOssHelper
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AiFlawsLocalWorkHelper(context: Context) {

    /**
     * Only the application context is kept, and it is handed to AliOssHelper for each upload.
     */
    private val appContext = context.applicationContext

    suspend fun create(obj: AiFlawsObject): NetworkResult<AiFlawsObject> {
        return try {
            createLocalWork(obj)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(
                message = e.message.orEmpty().ifBlank { "创建 AI 作品失败" },
                code = -1
            )
        }
    }

    suspend fun createLocalWork(
        obj: AiFlawsObject,
    ): NetworkResult<AiFlawsObject> {
        val audioFile = File(obj.audioUrl)
        // Here obj.audioUrl is treated as a local path, so a missing file or a directory fails
        // before any network call.
        if (!audioFile.isFile) {
            return NetworkResult.Error("本地音频文件不存在", -1)
        }

        val uploadTokenResult = safeRequest {
            RetrofitHelper.createService(SunoApi::class.java).getSunoUploadMp3Token()
        }
        if (uploadTokenResult is NetworkResult.Error) {
            return uploadTokenResult
        }

        val uploadToken = (uploadTokenResult as NetworkResult.Success).data
        // A null files or mp3 field becomes an empty string and is rejected below, since both the
        // upload and the created work depend on this path.
        val uploadMp3Path = uploadToken.files?.mp3.orEmpty()
        if (uploadMp3Path.isBlank()) {
            return NetworkResult.Error("获取音频上传地址失败", -1)
        }

        // Bridges the callback-based upload into this suspend function. The isActive checks stop a
        // resume after cancellation or after an earlier callback.
        val uploadResult = suspendCancellableCoroutine<NetworkResult<Unit>> { continuation ->
            val uploadBean = AliOssHelper.UploadBean(obj.audioUrl, uploadMp3Path)
            val aliOssHelper = AliOssHelper(appContext, uploadToken)
            aliOssHelper.uploadFile(uploadBean, object : AliOssHelper.UploadFileListener {
                override fun uploadProgress(progress: Int) = Unit

                override fun uploadSuccess() {
                    if (continuation.isActive) {
                        continuation.resume(NetworkResult.Success(Unit))
                    }
                }

                override fun uploadFailed(message: String?) {
                    if (continuation.isActive) {
                        continuation.resume(NetworkResult.Error(message.orEmpty().ifBlank { "音频上传失败" }, -1))
                    }
                }
            })
        }

        if (uploadResult is NetworkResult.Error) {
            return uploadResult
        }

        // Milliseconds become fractional seconds, so 2500 ms gives 2.5.
        val durationSeconds = obj.durationMs / 1000.0
        val createResult = safeRequest {
            ApiUtil.getAiWorkApi().createAIWork(
                sunoId = "",
                title = obj.title,
                data = "",
                duration = durationSeconds,
                lyric = "",
                audio = uploadMp3Path,
                creatingMethod = 106
            )
        }

        return when (createResult) {
            is NetworkResult.Success -> {
                val createdWork = createResult.data
                // A success with no body or with a blank id is still treated as a failure.
                if (createdWork == null || createdWork.id.isBlank()) {
                    return NetworkResult.Error("创建 AI 作品失败", -1)
                }
                // Server values win, but a blank title or audio, or a duration not above zero,
                // falls back to the local value. A server duration of 180 gives a durationMs of
                // 180000.
                NetworkResult.Success(
                    obj.copy(
                        id = createdWork.id,
                        objectType = "sunoWork",
                        title = createdWork.title.ifBlank { obj.title },
                        duration = if (createdWork.duration > 0) createdWork.duration else obj.duration,
                        durationMs = if (createdWork.duration > 0) createdWork.duration * 1000L else obj.durationMs,
                        audioUrl = createdWork.audio.ifBlank { obj.audioUrl },
                        lyric = createdWork.lyric,
                        lyricData = createdWork.data
                    )
                )
            }

            is NetworkResult.Error -> createResult
        }
    }
}
