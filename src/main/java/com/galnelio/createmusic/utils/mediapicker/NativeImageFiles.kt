package com.galnelio.createmusic.utils.mediapicker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.util.UUID

/**
 * Files of the media picker: cache copies, decoding with the EXIF orientation applied, and
 * saving a bitmap as a new picked image.
 */
object NativeImageFiles {

    fun createCacheFile(context: Context, extension: String): File {
        val dir = File(context.cacheDir, "media_picker").apply { mkdirs() }
        return File(dir, "${UUID.randomUUID()}.$extension")
    }

    /** Decodes the image at [path], scaled so that its longer edge is at most [maxEdge], upright. */
    fun decodeOrientedBitmap(maxEdge: Int, path: String): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxEdge) {
            sampleSize *= 2
        }
        var bitmap = checkNotNull(BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })) {
            "Cannot decode $path"
        }
        val matrix = Matrix()
        val longEdge = maxOf(bitmap.width, bitmap.height)
        if (longEdge > maxEdge) {
            val scale = maxEdge.toFloat() / longEdge
            matrix.postScale(scale, scale)
        }
        val degrees = runCatching { ExifInterface(path).rotationDegrees }.getOrDefault(0)
        if (degrees != 0) {
            matrix.postRotate(degrees.toFloat())
        }
        if (!matrix.isIdentity) {
            val transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (transformed !== bitmap) {
                bitmap.recycle()
                bitmap = transformed
            }
        }
        return bitmap
    }

    /** Writes [bitmap] to a new cache file: PNG when it has alpha, else JPEG. */
    fun saveBitmapAsMedia(context: Context, bitmap: Bitmap, hasAlpha: Boolean): PickedMedia {
        val file = createCacheFile(context, if (hasAlpha) "png" else "jpg")
        file.outputStream().use {
            check(bitmap.compress(if (hasAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it))
        }
        return PickedMedia(file.absolutePath, if (hasAlpha) "image/png" else "image/jpeg")
    }
}
