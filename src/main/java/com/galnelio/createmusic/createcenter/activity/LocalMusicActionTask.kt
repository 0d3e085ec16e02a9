/*
 * Runs the next step after a local audio file is picked in LocalMusicListActivity. Parameter order
 * alone decides the mode: (activity, music, position, success) handles the end of a sample-rate
 * conversion, and (success, activity, music, position) handles the end of file preparation. The
 * file-preparation path branches on activity.type. For accompaniment it resamples with FFmpeg and
 * hands the outcome to LocalMusicActionCallback. It trims long audio for the singer flow, or it
 * posts an event, returns a result or opens an upload page. Most branches call markItem with false
 * and updatePath before they leave.
 */
package com.galnelio.createmusic.createcenter.activity

import android.app.Activity
import android.content.Intent
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.ReturnCode
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.createcenter.event.ReferAudioFinishEvent
import com.galnelio.createmusic.createcenter.model.LocalMusicBean
import com.galnelio.createmusic.personal.activity.UploadLocalWorkAccompanyActivity
import com.galnelio.createmusic.personal.activity.UploadLocalWorkActivity
import com.galnelio.createmusic.personal.model.LocalWorkProject
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.FileUtils
import com.galnelio.createmusic.weight.CTMToast
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

/**
 * [LocalMusicListActivity] 中选中本地音频后的处理动作，按构造方式区分两种回调。
 */
class LocalMusicActionTask : () -> Unit {

    private val activity: LocalMusicListActivity
    private val music: LocalMusicBean
    private val position: Int
    /**
     * The outcome of the step that just finished, and false sends invoke down a failure path.
     */
    private val success: Boolean
    /**
     * Set to 0 by the first constructor and 1 by the second, and invoke branches on it.
     */
    private val mode: Int

    /**
     * 采样率转换完成回调
     */
    constructor(
        activity: LocalMusicListActivity,
        music: LocalMusicBean,
        position: Int,
        success: Boolean,
    ) {
        this.mode = 0
        this.activity = activity
        this.music = music
        this.position = position
        this.success = success
    }

    /**
     * 文件处理完成回调
     */
    constructor(
        success: Boolean,
        activity: LocalMusicListActivity,
        music: LocalMusicBean,
        position: Int,
    ) {
        this.mode = 1
        this.success = success
        this.activity = activity
        this.music = music
        this.position = position
    }

    override fun invoke() {
        if (mode == 0) {
            // 采样率转换回调逻辑
            activity.markItem(music, position, false)
            if (!success) {
                activity.updatePath(null)
                CTMToast.show("音频采样率转换失败")
                return
            }

            activity.updatePath(music.filePath)
            // Only types 0 and 2 act here, and any other type just updates the path and returns.
            when (activity.type) {
                0 -> {
                    val intent = Intent(activity, UploadAccompanyActivity::class.java)
                    val accompany = AccompanyModel()
                    accompany.id = music.id
                    accompany.url = music.filePath
                    // Duration is in milliseconds and is stored as seconds, so 185000 becomes
                    // 185.0. A null duration leaves the model's own value.
                    music.duration?.let { accompany.duration = it / 1000f }
                    intent.putExtra("key_accompany", accompany)
                    activity.startActivity(intent)
                }

                2 -> {
                    val intent = Intent(activity, UploadLocalWorkAccompanyActivity::class.java)
                    val accompany = AccompanyModel()
                    accompany.id = music.id
                    accompany.url = music.filePath
                    music.duration?.let { accompany.duration = it / 1000f }
                    intent.putExtra("key_accompany", accompany)
                    activity.startActivity(intent)
                    // Type 2 also closes the list page, and type 0 leaves it open.
                    activity.finish()
                }
            }
            return
        }

        // 文件处理完成回调逻辑
        var outputFilePath = ""

        if (!success) {
            activity.updatePath(null)
            activity.markItem(music, position, false)
            CTMToast.show("文件处理失败，请检查文件是否存在或已损坏")
            return
        }
        // A type outside 0 to 6 does nothing after the success check.
        when (activity.type) {
            // 伴奏：先将采样率转换为 44100
            0, 2 -> {
                val inputFilePath = music.filePath
                // It is built before the existence check, so the same callback reports both a
                // missing file and the FFmpeg outcome.
                val actionCallback = LocalMusicActionCallback(activity, music, position, 1)
                val inputFile = File(inputFilePath)
                // A missing or zero-length input is reported as a failure without starting FFmpeg.
                if (!inputFile.exists() || inputFile.length() == 0L) {
                    actionCallback.invoke(false)
                    return
                }
                val outputFile =
                    File(inputFile.parent, "resample_44100_${System.currentTimeMillis()}.mp3")
                val cmd =
                    "-y -i \"$inputFilePath\" -ar 44100 -acodec libmp3lame -ab 192k \"${outputFile.absolutePath}\""
                // The lambda runs when the async session completes, so the outcome is reported
                // from there and not from invoke.
                FFmpegKit.executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(cmd)) { session ->
                    // 转换成功后用新文件替换原文件
                    val converted = ReturnCode.isSuccess(session.returnCode) && outputFile.renameTo(inputFile)
                    if (!converted) {
                        // After a failed run or a failed rename, the resampled file is removed.
                        outputFile.delete()
                    }
                    actionCallback.invoke(converted)
                }
            }

            // 超过 4 分钟的音频先裁剪再使用
            4 -> {
                // The flag stops a second tap from starting another trim or launch while one is
                // pending.
                if (!activity.isSingerLoading) {
                    activity.isSingerLoading = true
                    val maxDurationMs = 4 * 60 * 1000L   // 4 分钟
                    val duration = music.duration ?: 0L
                    // For example, a 300000 ms track exceeds 240000 and is cut to its first 240000
                    // ms. A null duration counts as 0 and uses the original file.
                    if (duration > maxDurationMs) {
                        // 需要剪辑，生成新文件路径
                        val timeStamp = System.currentTimeMillis()
                        val tempDir =
                            FileUtils.Dir.resolveFilesDir("audio")
                        outputFilePath =
                            FileUtils.getOrCreateFile(
                                tempDir,
                                "singer_clip_4m_${timeStamp}.mp3"
                            ).absolutePath
                        // 把临时的音频文件记录到 activity 的临时文件列表
                        activity.tempFiles.add(File(outputFilePath))
                        // FFmpeg 裁剪音频
                        FFUtil.trimAudioFile(
                            music.filePath,
                            outputFilePath,
                            0L,
                            maxDurationMs
                        ) { ok -> LocalMusicListCallback2(activity, music, position, outputFilePath).invoke(ok) }
                    } else {
                        // 时长不超过 4 分钟，直接使用原文件
                        activity.markItem(music, position, false)
                        outputFilePath = music.filePath
                        activity.updatePath(outputFilePath)
                        // For example, 180000 ms is passed as 180.0 seconds.
                        val audioDurationSeconds = duration / 1000f
                        val intent = SunoSingerLoadingActivity.createIntent(
                            activity, outputFilePath, audioDurationSeconds
                        )
                        // The outcome comes back through singerLoadingLauncher, and the page stays
                        // open here.
                        activity.singerLoadingLauncher.launch(intent)
                    }
                }
            }

            // 参考音频：发送事件后关闭页面
            3 -> {
                activity.updatePath(music.filePath)
                activity.markItem(music, position, false)
                // The event carries the name, or an empty string if it is null, the path, and the
                // caller's cover_audio_type extra, which defaults to 0.
                LiveEventBus.get(ReferAudioFinishEvent::class.java).post(
                    ReferAudioFinishEvent(
                        music.musicName ?: "",
                        music.filePath,
                        activity.intent.getIntExtra("cover_audio_type", 0)
                    )
                )
                activity.finish()
            }

            // 返回所选文件的信息
            5, 6 -> {
                activity.updatePath(music.filePath)
                activity.markItem(music, position, false)
                val intent = Intent()
                intent.putExtra("key_result_id", music.id)
                intent.putExtra("key_result_name", music.musicName ?: "")
                intent.putExtra("key_result_file_path", music.filePath)
                // A null name or duration becomes an empty string or 0, so the caller always gets
                // all four extras.
                intent.putExtra("key_result_duration", music.duration ?: 0L)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }

            // 跳转到上传本地作品页面
            1 -> {
                activity.updatePath(music.filePath)
                activity.markItem(music, position, false)
                val project = LocalWorkProject().apply {
                    uploadFilePath = music.filePath
                    duration = music.duration ?: 0L
                }
                val intent = Intent(activity, UploadLocalWorkActivity::class.java)
                intent.putExtra("key_local_work_project", project)
                // Unlike types 3, 5 and 6, this branch leaves the list page open.
                activity.startActivity(intent)
            }
        }
    }
}
