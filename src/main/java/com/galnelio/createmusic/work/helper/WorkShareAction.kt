/*
 * Handles a finished video path in one of two ways, using the fragment and exporter held by
 * WorkDetailShareHelper. On the share-SDK route, shareWork checks that the client app is supported
 * and the file exists. It then copies the video into a public Movies/CreateMusicMaster folder
 * through resolveSharePath and sends a Share.Request naming that copy. resolveSharePath copies
 * directly before Android Q and goes through exportWithMediaStore from Q on. Both routes return
 * null on failure, which shareWork turns into a toast.
 */
package com.galnelio.createmusic.work.helper

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.utils.DouyinShareHelper
import com.galnelio.createmusic.weight.CTMToast
import java.io.File
import java.io.FileInputStream

/**
 * 分享作品：kind 为 0 时分享到抖音，其他值交给 [WorkDetailShareHelper] 的视频分享。
 */
class WorkShareAction(
    val shareHelper: WorkDetailShareHelper,
    val workModel: WorkInfo2Model,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * p1 must be the video path String; any other type throws ClassCastException. Each branch does
     * nothing once the fragment no longer has its activity or is no longer added.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val videoPath = p1 as String
                val activity = shareHelper.fragment.activity
                if (activity != null) {
                    shareWork(activity, videoPath, workModel.work.title)
                }
            }
            else -> {
                val videoPath = p1 as String
                if (shareHelper.fragment.isAdded) {
                    // A missing work title is passed on as empty text.
                    val title = workModel.work.title ?: ""
                    shareHelper.videoExporter.shareVideo(videoPath, title)
                }
            }
        }
        return Unit
    }

    /**
     * 分享作品到抖音
     * @param videoPath 视频文件路径
     */
    private fun shareWork(activity: FragmentActivity, videoPath: String, title: String?) {
        System.currentTimeMillis()
        // Fixed hashtags attached to every share request.
        val hashtag = arrayListOf("\u97f3\u63a7", "AI\u5199\u6b4c", "AI\u97f3\u4e50", "\u539f\u521b\u97f3\u4e50")
        System.currentTimeMillis()

        // Builds the shared client on first use from the factory's stored config. While no config
        // exists, it stays null and is retried on the next call, and the share call below sends
        // nothing.
        if (DouyinShareHelper.shareClient == null) {
            val config: DouYinOpenConfig? = com.bytedance.sdk.open.douyin.DouYinOpenApiFactory.sConfig
            DouyinShareHelper.shareClient =
                if (config != null) com.bytedance.sdk.open.tt.DouYinOpenApiImpl(activity, config.clientKey) else null
        }

        // App support is checked before the file, so a missing client app is reported even when
        // the video also is missing.
        if (!DouyinShareHelper.isDouyinShareSupported(activity)) {
            CTMToast.showOtherStyledToast("\u672a\u5b89\u88c5\u6296\u97f3\uff0c\u8bf7\u5148\u4e0b\u8f7d\u6296\u97f3\u5ba2\u6237\u7aef")
        } else {
            val videoFile = File(videoPath)
            if (!videoFile.exists()) {
                CTMToast.showOtherStyledToast("\u89c6\u9891\u6587\u4ef6\u4e0d\u5b58\u5728")
            } else {
                val fileSizeMB = videoFile.length() / 1024 / 1024
                System.currentTimeMillis()
                // The request names a copy in the public export folder, not the source path, and
                // that copy's existence is checked again before use.
                val sharePath = resolveSharePath(activity, videoPath)
                System.currentTimeMillis()

                if (!sharePath.isNullOrEmpty() && CommonUtils.fileExists(sharePath)) {
                    try {
                        val request = Share.Request()
                        request.a = false
                        // Exactly one video path is passed in the request.
                        val videoPaths = ArrayList<String>()
                        videoPaths.add(sharePath)
                        val videoObject = VideoObject()
                        videoObject.mVideoPaths = videoPaths
                        val mediaContent = MediaContent()
                        mediaContent.mMediaObject = videoObject
                        request.mMediaContent = mediaContent
                        request.mHashTagList = hashtag
                        if (DouyinShareHelper.isDouyinAuthSupported(activity)) {
                            request.a = true
                        }
                        request.callerLocalEntry = "com.galnelio.createmusic.DouYinEntryActivity"
                        request.callerPackage = activity.packageName
                        request.g = "YOUR_DOUYIN_CLIENT_KEY"
                        if (title != null) {
                            request.h = title
                        }
                        // With a null client, nothing is sent and no toast is shown.
                        DouyinShareHelper.shareClient?.share(request)
                    } catch (e: Exception) {
                        // Any exception while building or sending the request ends in a toast
                        // carrying its message.
                        e.printStackTrace()
                        CTMToast.showOtherStyledToast("\u5206\u4eab\u5931\u8d25: " + e.message)
                    }
                } else {
                    CTMToast.showOtherStyledToast("\u5206\u4eab\u5931\u8d25\uff1a\u5bfc\u51fa\u6587\u4ef6\u65e0\u6cd5\u88ab\u6296\u97f3\u8bfb\u53d6\uff0c\u8bf7\u91cd\u8bd5")
                }
            }
        }
        System.currentTimeMillis()
    }

    /**
     * 将分享用视频拷贝到公共导出目录 Movies/CreateMusicMaster（Android Q 及以上经 MediaStore 写入），
     * 源文件已在导出目录则直接返回；导出失败返回 null。
     */
    private fun resolveSharePath(context: Context, srcPath: String): String? {
        // A missing source gives null without touching the export folder.
        val srcFile = File(srcPath)
        if (!srcFile.exists()) return null
        val exportDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
            "CreateMusicMaster"
        )
        // A source already under the export folder's path is shared from where it is.
        if (srcFile.absolutePath.startsWith(exportDir.absolutePath)) return srcFile.absolutePath
        var baseName = srcFile.name
        // Forces an .mp4 name: clip.mov becomes clip.mov.mp4, while clip.mp4 is kept.
        if (!baseName.endsWith(".mp4")) {
            baseName = "$baseName.mp4"
        }
        val dstPath = File(exportDir, baseName).absolutePath
        // An existing file of the same name and size is reused as is.
        if (CommonUtils.fileExists(dstPath) && File(dstPath).length() == srcFile.length()) return dstPath

        System.currentTimeMillis()
        var result: String? = null
        // From Q on, shared storage is written through MediaStore. Older versions copy with plain
        // file APIs, creating the folder and overwriting any file of that name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result = exportWithMediaStore(context, srcFile, baseName, dstPath)
        } else {
            // Any Throwable during the copy is swallowed, leaving result null.
            try {
                val dstFile = File(dstPath)
                dstFile.parentFile?.mkdirs()
                srcFile.copyTo(dstFile, overwrite = true)
                if (dstFile.exists()) {
                    result = dstFile.absolutePath
                }
            } catch (e: Throwable) {
            }
        }
        System.currentTimeMillis()
        return result
    }

    /**
     * Publishes srcFile into the primary external video collection under Movies/CreateMusicMaster.
     * It returns dstPath only when a file then exists there.
     */
    private fun exportWithMediaStore(context: Context, srcFile: File, baseName: String, dstPath: String): String? {
        val existing = File(dstPath)
        if (existing.exists() && existing.length() == srcFile.length()) return dstPath

        val resolver = context.contentResolver
        val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        // Looks for an earlier row with the same display name in the same folder; only the first
        // match is examined.
        val cursor = resolver.query(
            collection, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA),
            "_display_name = ? AND relative_path = ?",
            arrayOf(baseName, "Movies/CreateMusicMaster/"), null
        )
        cursor?.use {
            if (it.moveToFirst()) {
                val path = it.getString(it.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                val found = File(path)
                // A row whose file matches the source size is reused. Otherwise that row is
                // deleted before a fresh one is inserted.
                if (found.exists() && found.length() == srcFile.length()) return path
                resolver.delete(
                    ContentUris.withAppendedId(collection, it.getLong(it.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))),
                    null, null
                )
            }
        }

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, baseName)
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "Movies/CreateMusicMaster")
        // IS_PENDING 1 keeps the item hidden from other apps until the copy finishes and the
        // update below sets it to 0.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1)
        // A failed insert gives null.
        val uri = resolver.insert(collection, values) ?: return null

        try {
            resolver.openOutputStream(uri)?.use { out ->
                FileInputStream(srcFile).use { input -> input.copyTo(out) }
            }
            val pendingValues = ContentValues()
            pendingValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
            resolver.update(uri, pendingValues, null, null)
            // The result is the expected file path, returned only when that file is present on
            // disk.
            return if (File(dstPath).exists()) dstPath else null
        } catch (e: Throwable) {
            // On failure, the inserted row is removed, and any error from that delete is ignored.
            runCatching { resolver.delete(uri, null, null) }
            return null
        }
    }
}
