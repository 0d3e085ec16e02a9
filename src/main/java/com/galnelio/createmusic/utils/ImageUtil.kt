/*
 * Encodes a bitmap as JPEG at quality 95 into the shared Pictures folder and reports the outcome
 * in a toast. From Android 10 the file is created through a MediaStore insert. Before that it is
 * written directly and then handed to the media scanner. All work, compression included, runs on
 * the calling thread, and any exception just leads to the failure toast.
 */
package com.galnelio.createmusic.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.galnelio.createmusic.weight.CTMToast
import java.io.File
import java.io.FileOutputStream

object ImageUtil {
    /** Saves [bitmap] as a JPEG in the gallery (Pictures) and tells the user the outcome. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap) {
        // Named by the current time in milliseconds.
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        val saved = runCatching {
            // RELATIVE_PATH is how MediaStore places the new entry in Pictures on these versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                // A null uri or stream throws from checkNotNull and ends in the failure toast.
                val uri = checkNotNull(context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
                checkNotNull(context.contentResolver.openOutputStream(uri)).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            } else {
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                // Files written directly are not listed by the gallery until scanned. The scan
                // runs asynchronously with no callback.
                MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
            }
        }.isSuccess
        CTMToast.showOtherStyledToast(if (saved) "图片已保存到相册" else "图片保存失败")
    }
}
