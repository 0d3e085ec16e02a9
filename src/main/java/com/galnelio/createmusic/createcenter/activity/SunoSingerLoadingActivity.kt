/*
 * Runs one background job of the AI singer flow and finishes with its result. The companion's
 * factories write key_mode and that mode's inputs into the intent. onInitData shows a loading view
 * and launches a coroutine on lifecycleScope that picks a branch by mode; it sets RESULT_OK with
 * the returned Intent, or RESULT_CANCELED with the exception message, then always finishes. Every
 * step signals failure by throwing. upload fetches a token and puts a local file on OSS, and
 * uploadVoice and verify turn NetworkResult.Error into IllegalStateException. localVideo copies
 * content URIs into a cache file so VoiceCloneVideoHelper gets a path.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.helper.VoiceCloneVideoHelper
import com.galnelio.createmusic.databinding.ActivitySunoSingerLoadingBinding
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.AliOssHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Loading screen of the AI singer (voice) flow, started for a result. By "key_mode":
 * 1 uploads a local audio (suno/uploadVoice) and returns "key_result_root_task_id";
 * 2 uploads the verify phrase recording (suno/uploadCheckVoice) and returns "key_result_singer"
 * ("key_result_skip_modify" when an existing singer was re-verified);
 * 3 re-uploads an existing singer's voice and returns the root task id and "key_result_source_singer_id";
 * 4 extracts the voice of a video and uploads it like 1; 5 extracts the audio of a video and
 * returns "key_audio_local_path". Failures return RESULT_CANCELED with "key_result_error".
 */
class SunoSingerLoadingActivity : BaseActivity<ActivitySunoSingerLoadingBinding>() {

    companion object {
        private const val MODE_UPLOAD_AUDIO = 1
        private const val MODE_VERIFY = 2
        private const val MODE_SINGER_VOICE = 3
        private const val MODE_VIDEO_VOICE = 4
        private const val MODE_VIDEO_AUDIO = 5

        /** A local audio of [durationSeconds] to upload as a new singer voice. */
        @JvmStatic
        fun createIntent(context: Context, audioPath: String, durationSeconds: Float): Intent =
            Intent(context, SunoSingerLoadingActivity::class.java)
                .putExtra("key_mode", MODE_UPLOAD_AUDIO)
                .putExtra("key_audio_path", audioPath)
                .putExtra("key_duration", durationSeconds)

        /**
         * Same as the first createIntent.
         */
        @JvmStatic
        fun createLocalAudioIntent(context: Context, audioPath: String, durationSeconds: Float): Intent =
            createIntent(context, audioPath, durationSeconds)

        /** The verify recording of phrase [phraseId] for the upload task [rootTaskId]. */
        @JvmStatic
        fun createIntent(context: Context, rootTaskId: String, phraseId: String, audioLocalPath: String, subject: String?): Intent =
            Intent(context, SunoSingerLoadingActivity::class.java)
                .putExtra("key_mode", MODE_VERIFY)
                .putExtra("key_root_task_id", rootTaskId)
                .putExtra("key_phrase_id", phraseId)
                .putExtra("key_audio_path", audioLocalPath)
                .putExtra("key_source_singer_id", subject)

        /** The voice [voiceId] (from startTime to endTime) of the existing singer [singerId]. */
        @JvmStatic
        fun createIntent(context: Context, voiceId: String, startTime: Int, endTime: Int, singerId: String): Intent =
            Intent(context, SunoSingerLoadingActivity::class.java)
                .putExtra("key_mode", MODE_SINGER_VOICE)
                .putExtra("key_audio_path", voiceId)
                .putExtra("key_start_time", startTime)
                .putExtra("key_end_time", endTime)
                .putExtra("key_source_singer_id", singerId)

        /**
         * Each video mode has two names: newVideoSingerIntent equals createVideoExtractIntent, and
         * newReferAudioIntent equals createVideoClipIntent.
         */
        @JvmStatic
        fun newVideoSingerIntent(context: Context, videoUri: String): Intent = videoIntent(context, videoUri, MODE_VIDEO_VOICE)

        @JvmStatic
        fun createVideoExtractIntent(context: Context, videoUri: String): Intent = videoIntent(context, videoUri, MODE_VIDEO_VOICE)

        @JvmStatic
        fun newReferAudioIntent(context: Context, videoUri: String): Intent = videoIntent(context, videoUri, MODE_VIDEO_AUDIO)

        @JvmStatic
        fun createVideoClipIntent(context: Context, videoUri: String): Intent = videoIntent(context, videoUri, MODE_VIDEO_AUDIO)

        private fun videoIntent(context: Context, videoUri: String, mode: Int): Intent =
            Intent(context, SunoSingerLoadingActivity::class.java)
                .putExtra("key_mode", mode)
                .putExtra("key_video_uri", videoUri)
    }

    /**
     * Resolved once on first use and cast to Int. Any value other than 2 to 5 takes the else
     * branch below and is handled as mode 1.
     */
    private val mode by lazy { ActivityActionSupplier(this, 14).invoke() as Int }
    /**
     * The service is created on the first request.
     */
    private val api by lazy { RetrofitHelper.createService(SunoApi::class.java) }

    override fun createBinding(): ViewBinding = ActivitySunoSingerLoadingBinding.inflate(layoutInflater)

    override fun onInitData(savedInstanceState: Bundle?) {
        // Only the verify mode gets its own caption.
        binding.loadingView.show(60_000L, if (mode == MODE_VERIFY) "音色验证中…" else "处理中…")
        lifecycleScope.launch {
            try {
                // The branch result is the Intent later returned with RESULT_OK. Every branch
                // except the video-audio one ends in a server call.
                val result = when (mode) {
                    MODE_VERIFY -> verify()
                    // Here key_audio_path holds the voice id, so it is sent without an OSS upload.
                    // The start and end extras are converted from Int, so 15 and 45 become 15f and
                    // 45f.
                    MODE_SINGER_VOICE -> uploadVoice(
                        intent.getStringExtra("key_audio_path").orEmpty(),
                        intent.getIntExtra("key_start_time", 0).toFloat(),
                        intent.getIntExtra("key_end_time", 0).toFloat()
                    ).putExtra("key_result_source_singer_id", intent.getStringExtra("key_source_singer_id"))
                    MODE_VIDEO_VOICE -> {
                        val audio = VoiceCloneVideoHelper(this@SunoSingerLoadingActivity).extract(localVideo())
                        // The extracted file is uploaded first. Its duration is divided by 1000
                        // for the end time, so 95000 gives 95.0.
                        uploadVoice(upload(audio.path), 0f, audio.duration / 1000f)
                    }
                    MODE_VIDEO_AUDIO -> {
                        val audio = VoiceCloneVideoHelper(this@SunoSingerLoadingActivity).extract(localVideo())
                        // Returns only the local path of the extracted audio; nothing is uploaded.
                        Intent().putExtra("key_audio_local_path", audio.path)
                    }
                    else -> uploadVoice(
                        upload(intent.getStringExtra("key_audio_path").orEmpty()),
                        0f,
                        intent.getFloatExtra("key_duration", 0f)
                    )
                }
                // Reached only when the branch returned, so a thrown exception skips this step and
                // the RESULT_OK.
                binding.loadingView.finish()
                setResult(Activity.RESULT_OK, result)
            } catch (e: Exception) {
                // e.message can be null, which puts a null key_result_error in the result.
                setResult(Activity.RESULT_CANCELED, Intent().putExtra("key_result_error", e.message))
            }
            // Runs after either outcome, so the screen always closes once the job ends.
            finish()
        }
    }

    private suspend fun uploadVoice(audioFile: String, startTime: Float, endTime: Float): Intent {
        // safeRequest wraps the call in Success or Error. The root task id is turned into text
        // with toString before it goes into the result.
        return when (val result = safeRequest { api.uploadVoice(startTime, endTime, audioFile) }) {
            is NetworkResult.Success -> Intent().putExtra("key_result_root_task_id", result.data.rootTaskId.toString())
            is NetworkResult.Error -> throw IllegalStateException(result.message)
        }
    }

    private suspend fun verify(): Intent {
        val sourceSingerId = intent.getStringExtra("key_source_singer_id")
        // The recording is uploaded before the check, so a missing file or a failed upload throws
        // before any verify request.
        val audioFile = upload(intent.getStringExtra("key_audio_path").orEmpty())
        val result = safeRequest {
            api.uploadCheckVoice(
                intent.getStringExtra("key_root_task_id").orEmpty(),
                intent.getStringExtra("key_phrase_id").orEmpty(),
                audioFile,
                sourceSingerId
            )
        }
        // key_result_skip_modify is true only when a non-empty source singer id came with the
        // intent.
        return when (result) {
            is NetworkResult.Success -> Intent()
                .putExtra("key_result_singer", result.data)
                .putExtra("key_result_skip_modify", !sourceSingerId.isNullOrEmpty())
            is NetworkResult.Error -> throw IllegalStateException(result.message)
        }
    }

    /** Uploads a local audio to OSS and gives its server path. */
    private suspend fun upload(localPath: String): String {
        // A missing file fails before any token is requested.
        if (!File(localPath).exists()) throw IllegalStateException("音频文件不存在")
        val token = when (val result = safeRequest { api.getSunoUploadMp3Token() }) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> throw IllegalStateException(result.message)
        }
        // The token's files.mp3 entry seeds the upload bean. The bean's severPath is what the
        // caller gets back once the upload succeeds.
        val bean = AliOssHelper.UploadBean(localPath, token.files.mp3)
        // Bridges the listener-based upload into the coroutine. Success resumes with the server
        // path, and failure resumes with an exception carrying the listener's message, or a
        // default one when that is null. Progress reports are ignored.
        return suspendCancellableCoroutine { continuation ->
            AliOssHelper(this, token).uploadFile(bean, object : AliOssHelper.UploadFileListener {
                override fun uploadProgress(progress: Int) {}

                override fun uploadSuccess() {
                    continuation.resume(bean.severPath)
                }

                override fun uploadFailed(message: String?) {
                    continuation.resumeWithException(IllegalStateException(message ?: "音频上传失败，请重试"))
                }
            })
        }
    }

    /** The picked video as a local file (content:// uris are copied into the cache first). */
    private suspend fun localVideo(): String = withContext(Dispatchers.IO) {
        // A missing extra becomes an empty string and parses to an empty Uri.
        val uri = Uri.parse(intent.getStringExtra("key_video_uri").orEmpty())
        if (uri.scheme == "content") {
            // The cache file name carries the current time in milliseconds, so picks made in
            // different milliseconds do not share a file.
            val file = File(cacheDir, "singer_video_${System.currentTimeMillis()}")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        } else {
            // Any other scheme, such as file, uses the URI's path, and a null path becomes an
            // empty string.
            uri.path.orEmpty()
        }
    }
}
