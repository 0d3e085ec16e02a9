/*
 * Exports a song as a lyric video in one of two ways: it downloads the source video, or it builds
 * a video from a downloaded cover image and audio, then burns in lyrics and stores the result in a
 * cache directory. The work passes through RxJava download observers on the main thread, a
 * coroutine on the IO dispatcher for cover bitmap work, and FFmpeg jobs on FFUtil.executor, and
 * each stage starts the next from its completion callback. The shared cancelled flag and
 * disposables let cancel() stop this chain. Progress moves from 0 to 51 before lyric composition
 * and from 51 toward 100 during it.
 */
package com.galnelio.createmusic.createcenter.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.createcenter.model.VideoExportData
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.download.model.ProgressModel
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.FFUtil
import com.galnelio.createmusic.utils.VideoLyricsComposer
import com.galnelio.createmusic.weight.CTMToast
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 视频歌词导出工具类
 * 负责从下载到合成的完整流程
 */
class VideoLyricsExporter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner
) {
    
    /**
     * Holds every download subscription so cancel() can dispose them all at once; it is a var
     * because cancel() replaces it.
     */
    private var disposables = CompositeDisposable()
    
    // 取消标志，用于中断正在进行的导出操作
    private var cancelled = false
    
    /**
     * 导出视频的回调接口
     */
    interface ExportCallback {
        /**
         * Progress is on the 0..100 scale built by the offsets below, for example 51 when lyric
         * composition begins.
         */
        fun onProgress(progress: Int, statusText: String)
        fun onFailure(error: String)
        fun onSuccess(videoPath: String)
    }

    /**
     * 取消当前正在进行的导出操作
     */
    fun cancel() {
        // Callbacks check this flag before reporting progress or starting the next stage, so
        // stages already running stop quietly instead of going on.
        cancelled = true
        disposables.dispose()
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed for later exports to get their subscriptions.
        disposables = CompositeDisposable()

        // 取消FFmpeg任务
        try {
            // Failures from the FFmpeg native layer are swallowed so that cancel() itself never
            // throws.
            FFmpegKitConfig.nativeFFmpegCancel(0)
            FFmpegKitConfig.enableStatisticsCallback(null)
        } catch (e: Exception) {
        }
    }

    /**
     * 清理超过7天或排在最新10个之后的缓存视频，并清空临时目录
     */
    fun cleanExpiredCache() {
        // Runs on the IO dispatcher in the owner's lifecycleScope, so the file scan stays off the
        // main thread and stops with the lifecycle.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Uses the external export_cache only when it already exists, and otherwise falls
                // back to the internal one.
                val cacheDir = context.getExternalFilesDir(null)?.let { File(it, "export_cache") }?.takeIf { it.exists() }
                    ?: File(context.filesDir, "export_cache")
                if (!cacheDir.exists()) return@launch
                // Sorting newest first makes the index the file's rank: with 12 files, the two
                // oldest (index 10 and 11) are deleted even if they are recent.
                val files = cacheDir.listFiles()?.sortedByDescending { it.lastModified() } ?: return@launch
                // 7 days in milliseconds is 604,800,000, which still fits in an Int.
                val weekAgo = System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7
                files.forEachIndexed { index, file ->
                    if (file.lastModified() < weekAgo || index >= 10) {
                        file.delete()
                    }
                }
                // 清理临时源文件
                val tempDir = File(context.getExternalFilesDir(null), "export_temp")
                // Every temp file is removed, whatever its age.
                tempDir.listFiles()?.forEach { it.delete() }
            } catch (e: Exception) {
            }
        }
    }
    
    /**
     * 导出视频（完整流程：下载源文件 → 合成 → 返回结果）
     * @param videoData 视频数据
     * @param callback 回调接口
     */
    fun exportVideo(
        videoData: VideoExportData,
        callback: ExportCallback
    ) {
        // 重置取消标志
        cancelled = false
        
        // 清理之前可能残留的FFmpeg任务
        try {
            // Clears any statistics listener left from an earlier FFmpeg run before a new export
            // registers its own.
            FFmpegKitConfig.enableStatisticsCallback(null)
        } catch (e: Exception) {
        }

        // Internal storage is used when external storage is missing or fails isWritableDir, which
        // includes the 100 MB free-space check.
        var cacheDir = context.getExternalFilesDir(null)?.let { File(it, "export_cache") }
        if (cacheDir == null || !isWritableDir(cacheDir)) {
            cacheDir = File(context.filesDir, "export_cache")
        }
        // mkdirs() returns false when the directory already exists, so a second exists() check
        // keeps a race with another creator from being reported as a failure.
        if (!cacheDir.exists() && !cacheDir.mkdirs() && !cacheDir.exists()) {
            callback.onFailure("无法创建缓存目录，请检查存储空间")
            return
        }
        if (!isWritableDir(cacheDir)) {
            callback.onFailure("缓存目录不可写，请检查应用权限")
            return
        }
        // Any change in URLs, id, title or orientation gives a new key; the hash's minus sign is
        // replaced, so a hash of -123 becomes "N123" and the file name is cached_N123.mp4.
        val cacheKey = "intro_until_first_lyric_v2_${videoData.videoUrl}_${videoData.audioUrl}_${videoData.id}_${videoData.title}_${videoData.isLandscape}".hashCode().toString().replace("-", "N")
        val cachedVideoPath = File(cacheDir, "cached_${cacheKey}.mp4").absolutePath
        // A cache hit skips all downloads and reports success at once, with no progress calls.
        if (CommonUtils.fileExists(cachedVideoPath)) {
            callback.onSuccess(cachedVideoPath)
            return
        }

        val tempDir = (context.getExternalFilesDir(null)?.let { File(it, "export_temp") }
            ?: File(context.filesDir, "export_temp"))
        if (!tempDir.exists() && !tempDir.mkdirs() && !tempDir.exists()) {
            callback.onFailure("无法创建临时目录，请检查存储空间")
            return
        }

        if (videoData.videoUrl.isNotEmpty()) {
            callback.onProgress(0, "正在下载视频...")
            
            // The timestamp in the file name keeps files from successive exports from overwriting
            // one another.
            val videoTempPath = File(tempDir, "temp_video_${System.currentTimeMillis()}.mp4").absolutePath

            var downloadTask = DownloadTask(videoData.videoUrl, videoTempPath)
            downloadTask.start()
            downloadTask.progressObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ProgressModel> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(progressModel: ProgressModel) {
                        if (cancelled) return
                        // Download progress fills the first half of the bar: a value of 100
                        // reports 50.
                        val progress = (progressModel.progress*0.5f).toInt()
                        callback.onProgress(progress, "正在下载视频...")
                    }

                    override fun onError(e: Throwable) {
                        // The partial download is deleted so it is never used as input.
                        callback.onFailure("下载视频失败: ${e.message}")
                        CTMFileUtils.deleteFileByPath(videoTempPath)
                    }

                    override fun onComplete() {
                        if (cancelled) return
                        // The downloaded video goes straight to lyric composition, which deletes
                        // it once it finishes or fails.
                        composeVideo(callback, videoTempPath, cachedVideoPath, videoData)
                    }
                })
        } else {
            callback.onProgress(0, "正在准备素材...")
            
            // The cover branch makes a still-image video, so cover and audio are downloaded in
            // sequence rather than at the same time.
            val coverTempPath = File(tempDir, "temp_cover_${System.currentTimeMillis()}.jpg").absolutePath

        callback.onProgress(0, "正在下载封面...")
        val coverDownloadTask = DownloadTask(videoData.cover, coverTempPath)
        coverDownloadTask.start()
            
            coverDownloadTask.progressObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ProgressModel> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                    override fun onNext(progressModel: ProgressModel) {
                        if (cancelled) return
                        // The cover download adds at most 1 point: a value of 100 reports 1.
                        val progress = (progressModel.progress*0.01f).toInt()
                        callback.onProgress(progress, "正在下载封面...")
                    }

                    override fun onError(e: Throwable) {
                        callback.onFailure("下载封面失败: ${e.message}")
                        CTMFileUtils.deleteFileByPath(coverTempPath)
                    }

                    override fun onComplete() {
                        if (cancelled) return
                        callback.onProgress(1, "封面下载完成")
                        // Decoding, cropping and dimming are memory heavy and run on the IO
                        // dispatcher, and every callback call is moved back to Main.
                        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            try {
                                if (cancelled) return@launch
                            withContext(Dispatchers.Main) {
                                callback.onProgress(1, "正在处理封面...")
                            }
                                // A null result covers both a file that cannot be decoded and an
                                // OutOfMemoryError caught while decoding.
                                val originalBitmap = decodeScaledBitmap(coverTempPath)
                                if (originalBitmap == null) {
                                    withContext(Dispatchers.Main) {
                                        callback.onFailure("无法加载封面图片")
                                    }
                                    CTMFileUtils.deleteFileByPath(coverTempPath)
                                    return@launch
                                }
                                
                                // These are declared outside the inner try so its catch can
                                // recycle whichever bitmap exists when an exception is thrown.
                                var croppedBitmap: Bitmap? = null
                                var processedBitmap: Bitmap? = null
                                try {
                                croppedBitmap = cropToPortrait(originalBitmap)
                                originalBitmap.recycle()

                                // The dimmed image is a new bitmap, so the cropped one is recycled
                                // right away and set to null to keep the catch block from
                                // recycling it twice.
                                processedBitmap = applyDimFilter(croppedBitmap)
                                croppedBitmap.recycle()
                                croppedBitmap = null

                                val processedCoverPath = File(tempDir, "processed_cover_${System.currentTimeMillis()}.jpg").absolutePath

                                // The processed cover is written as JPEG at quality 90 and becomes
                                // the still frame for the base video.
                                FileOutputStream(processedCoverPath).use { fos ->
                                    processedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                                    fos.flush()
                                }

                                processedBitmap.recycle()
                                processedBitmap = null
                                CTMFileUtils.deleteFileByPath(coverTempPath)
                            withContext(Dispatchers.Main) {
                                // This only leaves the Main block, so a cancel during bitmap work
                                // stops the chain before the audio download starts.
                                if (cancelled) return@withContext
                                callback.onProgress(1, "封面处理完成")
                                var audioTempPath = File(tempDir, "temp_audio_${System.currentTimeMillis()}.mp3").absolutePath

                                callback.onProgress(1, "正在下载音频...")
                                val audioDownloadTask = DownloadTask(videoData.audioUrl, audioTempPath)
                                audioDownloadTask.start()
                                
                                audioDownloadTask.progressObservable
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Observer<ProgressModel> {
                                        override fun onSubscribe(d: Disposable) {
                                            disposables.add(d)
                                        }

                                        override fun onNext(progressModel: ProgressModel) {
                                            if (cancelled) return
                                            // Audio progress maps onto 1..3: a value of 50 reports
                                            // 2.
                                            val progress = (1 + progressModel.progress * 0.02f).toInt()
                                            callback.onProgress(progress, "正在下载音频...")
                                        }

                                        override fun onError(e: Throwable) {
                                            callback.onFailure("下载音频失败: ${e.message}")
                                            // Failure removes both inputs of the base video, so a
                                            // retry repeats the whole cover branch.
                                            CTMFileUtils.deleteFileByPath(processedCoverPath)
                                            CTMFileUtils.deleteFileByPath(audioTempPath)
                                        }

                                        override fun onComplete() {
                                            if (cancelled) return
                                            callback.onProgress(3, "音频下载完成")

                                            val baseVideoName = "temp_base_video_${System.currentTimeMillis()}.mp4"
                                            val baseVideoPath = File(tempDir, baseVideoName).absolutePath
                                            callback.onProgress(3, "正在生成视频...")

                                            val baseVideoCallback = object : FFUtil.Callback {
                                                    override fun onFailure(errMsg: String) {
                                                        callback.onFailure("生成视频失败: $errMsg")
                                                        CTMFileUtils.deleteFileByPath(processedCoverPath)
                                                        CTMFileUtils.deleteFileByPath(audioTempPath)
                                                        CTMFileUtils.deleteFileByPath(baseVideoPath)
                                                    }
                                                    override fun onProgressUpdate(duration: Float) {
                                                        if (cancelled) return
                                                        // Base video progress covers 3..51: a duration value
                                                        // of 100 gives 3 + 48 = 51.
                                                        val progress = (3 + duration * 0.48f).toInt()
                                                        callback.onProgress(progress, "正在生成视频...")
                                                    }
                                                    override fun onSuccess(path: String) {
                                                        if (cancelled) return
                                                        callback.onProgress(51, "视频生成完成")
                                                        CTMFileUtils.deleteFileByPath(processedCoverPath)
                                                        CTMFileUtils.deleteFileByPath(audioTempPath)
                                                        // The base video becomes the input of lyric
                                                        // composition, which owns it from here and deletes
                                                        // it.
                                                        composeVideo(callback, baseVideoPath, cachedVideoPath, videoData)
                                                    }
                                                }

                                            // A base video left over from an earlier run at this
                                            // path is removed before FFmpeg writes a new one.
                                            if (CTMFileUtils.checkPathValid(baseVideoPath)) {
                                                CTMFileUtils.deleteFileByPath(baseVideoPath)
                                            }

                                            // 用封面图片和音频生成基础视频
                                            FFUtil.executor.execute {
                                                // createImageVideo runs on FFUtil.executor so the
                                                // FFmpeg work stays off the main thread.
                                                FFUtil.createImageVideo(audioTempPath, processedCoverPath, baseVideoPath, baseVideoCallback)
                                            }
                                        }
                                    })
                                }
                                } catch (e: Exception) {
                                    // 出错时回收已生成的位图
                                    croppedBitmap?.recycle()
                                    processedBitmap?.recycle()
                                    // Rethrowing lets the outer catch report the failure and
                                    // delete the raw cover.
                                    throw e
                                }
                            } catch (oom: OutOfMemoryError) {
                                // OutOfMemoryError is an Error, not an Exception, so it needs its
                                // own catch to reach the user as a failure.
                                System.gc()
                                withContext(Dispatchers.Main) {
                                    callback.onFailure("处理封面失败：内存不足，请关闭其他应用后重试")
                                    CTMFileUtils.deleteFileByPath(coverTempPath)
                                }
                            } catch (e: Exception) {
                                withContext(Dispatchers.Main) {
                                    callback.onFailure("处理封面失败: ${e.message}")
                                    CTMFileUtils.deleteFileByPath(coverTempPath)
                                }
                            }
                        }
                    }
            })
        }
    }
    
    /**
     * 合成视频（内部方法）
     */
    private fun composeVideo(
        callback: ExportCallback,
        videoFilePath: String,
        outputPath: String,
        videoData: VideoExportData
    ) {
        // Both branches arrive here at 51, which is where the download and base-video stages end.
        callback.onProgress(51, "正在合成歌词...")
        // The part file sits next to the output, so cached_N123.mp4 is first written as
        // part_cached_N123.mp4 in the same directory.
        val partPath = File(File(outputPath).parentFile, "part_" + File(outputPath).name).absolutePath
        
        val videoLyricsComposer = VideoLyricsComposer(
            videoData.lyricList,
            videoFilePath,
            partPath,
            object : FFUtil.Callback {
                override fun onFailure(errMsg: String) {
                    callback.onFailure("合成失败: $errMsg")
                    // The input video is deleted on failure as well, so any retry must download or
                    // build it again.
                    CTMFileUtils.deleteFileByPath(videoFilePath)
                    CTMFileUtils.deleteFileByPath(partPath)
                }
                
                override fun onProgressUpdate(duration: Float) {
                    if (cancelled) return
                    // Composition fills 51..100: a duration value of 100 gives 51 + 49 = 100.
                    val progress = (51 + duration * 0.49f).toInt()
                    callback.onProgress(progress, "正在合成歌词...")
                }
                
                override fun onSuccess(path: String) {
                    if (cancelled) return
                    CTMFileUtils.deleteFileByPath(videoFilePath)
                    // renameTo within one directory swaps the complete file in, and when it fails
                    // the part file is removed so no partial output is left.
                    if (!File(partPath).renameTo(File(outputPath))) {
                        CTMFileUtils.deleteFileByPath(partPath)
                        callback.onFailure("合成失败: 无法保存视频")
                        return
                    }
                    callback.onSuccess(outputPath)
                }
            },
            videoData.title,
            videoData.userName,
            videoData.isLandscape
        )
        
        // Composition writes to a separate file that is renamed to the output path only on
        // success, so a half-written file cannot be mistaken for a cache hit.
        if (CTMFileUtils.checkPathValid(partPath)) {
            CTMFileUtils.deleteFileByPath(partPath)
        }
        
        // VideoLyricsComposer is handed to the executor as a task, so composition runs on
        // FFUtil.executor.
        FFUtil.executor.execute(videoLyricsComposer)
    }
    
    /**
     * 分享视频文件
     */
    fun shareVideo(videoPath: String, title: String) {
        // 检查文件是否存在
        val file = File(videoPath)
        // Both checks run before a content URI is built, so a missing or unreadable file gives a
        // toast and no chooser opens.
        if (!file.exists()) {
            CTMToast.showOtherStyledToast("视频文件不存在")
            return
        }
        
        if (!file.canRead()) {
            CTMToast.showOtherStyledToast("无法读取视频文件")
            return
        }
        
        try {
            val uri = try {
                // The authority must match a FileProvider declared as "<packageName>.provider",
                // and the file must lie under one of its configured paths or this call throws
                // IllegalArgumentException.
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
            } catch (e: IllegalArgumentException) {
                // FileProvider 配置错误
                CTMToast.showOtherStyledToast("分享失败：文件路径配置错误")
                // This return leaves shareVideo itself, not just the inner try expression.
                return
            }
            
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_TEXT, title)
                // NEW_TASK is needed because context is a plain Context and may not be an
                // Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Without this grant the receiving app cannot open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            context.startActivity(Intent.createChooser(shareIntent, "导出视频到"))
        } catch (e: ActivityNotFoundException) {
            // 没有找到可以处理分享的应用
            CTMToast.showOtherStyledToast("没有找到可分享视频的应用")
        } catch (e: Exception) {
            // 其他错误
            CTMToast.showOtherStyledToast("分享失败: ${e.message}")
        }
    }
    
    /**
     * 解码图片（缩小采样，避免OOM）
     */
    private fun decodeScaledBitmap(path: String): Bitmap? {
        return try {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds only the size is read; if the file cannot be decoded the
            // size stays non-positive, sampleSize stays 1 and the second decode returns null.
            BitmapFactory.decodeFile(path, options)
            
            val width = options.outWidth
            val height = options.outHeight
            
            // 计算采样率
            var sampleSize = 1
            if (width > 2048 || height > 2048) {
                val halfWidth = width / 2
                val halfHeight = height / 2
                // For a 9000x9000 image, halves of 4500 give 4500 ≥ 2048 so size 2, then 2250 ≥
                // 2048 so size 4, then 1125 stops the loop, and the decode is 2250x2250; a
                // 5000x3000 image stays at 1 because 1500 < 2048.
                while (halfWidth / sampleSize >= 2048 && halfHeight / sampleSize >= 2048) {
                    sampleSize *= 2
                }
            }
            
            options.apply {
                inSampleSize = sampleSize
                inJustDecodeBounds = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            
            BitmapFactory.decodeFile(path, options)
        } catch (e: OutOfMemoryError) {
            System.gc()
            null
        } catch (e: Exception) {
            null
        }
    }
    
    /**
     * 检查目录是否可写
     */
    private fun isWritableDir(dir: File): Boolean {
        if (!dir.exists() || !dir.isDirectory) {
            return false
        }
        
        // 检查可用空间（至少100MB）
        val availableSpace = dir.usableSpace
        // 100 MB is 104,857,600 bytes; a directory with less space counts as unwritable, which
        // sends exportVideo to the internal fallback.
        if (availableSpace < 100 * 1024 * 1024) {
            return false
        }
        
        // 尝试创建测试文件
        return try {
            val testFile = File(dir, ".test_${System.currentTimeMillis()}")
            // Creating and deleting a real file checks write permission, which exists() and
            // isDirectory cannot show.
            val created = testFile.createNewFile()
            testFile.delete()
            created
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 裁剪为竖屏（1080x1920）
     */
    private fun cropToPortrait(original: Bitmap): Bitmap {
        val w = original.width
        val h = original.height
        
        val targetW = 1080
        val targetH = 1920
        
        // Scaling by the larger ratio covers the whole frame and the overflow is cut off: 800x600
        // gives scale max(1.35, 3.2) = 3.2, so 2560x1920, and the crop starts at left 740, top 0.
        val scale = maxOf(targetW.toFloat() / w, targetH.toFloat() / h)
        val sw = (w * scale).toInt()
        val sh = (h * scale).toInt()
        
        val scaled = Bitmap.createScaledBitmap(original, sw, sh, true)
        val left = (sw - targetW) / 2
        val top = (sh - targetH) / 2
        
        val cropped = Bitmap.createBitmap(scaled, left, top, targetW, targetH)
        // The intermediate scaled bitmap is recycled only when the crop is a separate object.
        if (scaled != cropped) {
            scaled.recycle()
        }
        return cropped
    }
    
    /**
     * 应用暗化效果
     */
    private fun applyDimFilter(src: Bitmap): Bitmap {
        // The output keeps the source's size and config, and falls back to ARGB_8888 when the
        // config is null.
        val out = Bitmap.createBitmap(src.width, src.height, src.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val paint = Paint()
        
        val cm = ColorMatrix()
        // RGB is multiplied by 0.6 and alpha is left as it is, so a channel value of 200 becomes
        // 120.
        cm.setScale(0.6f, 0.6f, 0.6f, 1.0f)
        paint.colorFilter = ColorMatrixColorFilter(cm)
        
        canvas.drawBitmap(src, 0f, 0f, paint)
        return out
    }
}
