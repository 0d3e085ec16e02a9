/*
 * Uploads custom-music material in two ways: a local demo audio file through Mp3UploadHelper, or a
 * score picked through a content Uri through a token-based OSS upload. Both suspend functions
 * switch to Dispatchers.IO and return a Result, or throw when a step fails. For a score, the code
 * first queries the display name and uses it to request an upload token. It then copies the Uri
 * content into a cache temp file and uploads that file through a callback bridged into the
 * coroutine. The temp file is deleted at the end whether or not the upload succeeds.
 */
package com.galnelio.createmusic.createcenter.helper

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.utils.AliOssHelper
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomMusicMaterialUploadHelper(private val context: Context) {

    /**
     * objectPath is the remote path the upload reports, and byteSize is the local file length in
     * bytes.
     */
    data class Result(
        val objectPath: String,
        val byteSize: Long,
    )

    suspend fun uploadAudio(localPath: String): Result = withContext(Dispatchers.IO) {
        val sourceFile = File(localPath)
        /**
         * A missing path or a zero-byte file throws IllegalArgumentException before any network
         * work starts.
         */
        require(sourceFile.isFile && sourceFile.length() > 0L) {
            "本地 Demo 音频不存在或为空"
        }
        val uploadResult = Mp3UploadHelper(context.applicationContext).upload(localPath)
        when (uploadResult) {
            is NetworkResult.Success -> Result(
                objectPath = uploadResult.data,
                byteSize = sourceFile.length(),
            )

            is NetworkResult.Error -> {
                // error throws IllegalStateException, and a blank server message is replaced with
                // the default text.
                error(uploadResult.message.ifBlank { "Demo 音频上传失败" })
            }
        }
    }

    suspend fun uploadScore(uri: Uri): Result = withContext(Dispatchers.IO) {
        // A null cursor or an empty result gives an empty name, so " Score.PDF " becomes
        // "score.pdf" and no row becomes "".
        val displayName = context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME),
            null,
            null,
            null,
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(0)
            } else {
                null
            }
        }.orEmpty()
            .trim()
            .lowercase(Locale.ROOT)

        val tokenResponse = ApiUtil.customMusicUploadApi.getUploadToken(displayName)
        val tokenData = tokenResponse.data
        // A non-zero code and missing data are both treated as failure, so tokenData is non-null
        // below.
        if (tokenResponse.code != 0 || tokenData == null) {
            error(tokenResponse.message.ifBlank { "获取上传凭证失败" })
        }

        // A null files or file value collapses to an empty string, which the require below
        // rejects.
        val objectPath = tokenData.files?.file.orEmpty()
        require(objectPath.isNotBlank()) { "上传路径缺失" }

        // The content is copied to a real file because the OSS upload takes a file path rather
        // than a Uri.
        val localTempFile = File.createTempFile("custom_score_", ".tmp", context.cacheDir)
        try {
            // A null stream from the resolver becomes an IllegalArgumentException.
            context.contentResolver.openInputStream(uri)?.use { input ->
                localTempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: throw IllegalArgumentException("无法读取曲谱文件")

            require(localTempFile.length() > 0L) { "不能上传空文件" }
            uploadToOss(tokenData, localTempFile, objectPath)
            Result(
                objectPath = objectPath,
                byteSize = localTempFile.length(),
            )
        } finally {
            // Runs after success and after any failure from the copy or upload, so temp files
            // don't pile up in the cache.
            localTempFile.delete()
        }
    }

    private suspend fun uploadToOss(model: PreIdAndTokenModel, file: File, objectPath: String) {
        // Suspends until the listener fires: success resumes normally, and failure resumes with
        // IllegalStateException.
        suspendCoroutine<Unit> { continuation ->
            AliOssHelper(
                context.applicationContext,
                model,
            ).uploadFile(
                AliOssHelper.UploadBean(
                    file.absolutePath,
                    objectPath,
                ),
                object : AliOssHelper.UploadFileListener {
                    // Progress is ignored, so callers only see completion or failure.
                    override fun uploadProgress(progress: Int) = Unit

                    override fun uploadSuccess() {
                        continuation.resume(Unit)
                    }

                    override fun uploadFailed(msg: String?) {
                        continuation.resumeWithException(IllegalStateException(msg ?: "上传失败"))
                    }
                },
            )
        }
    }
}
