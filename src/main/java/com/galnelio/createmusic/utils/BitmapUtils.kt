/*
 * Builds rounded-corner copies of bitmaps by painting the source through a scaled shader into a
 * new ARGB_8888 bitmap. The source bitmap is never drawn into.
 */
package com.galnelio.createmusic.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

object BitmapUtils {
    /** Scales [source] to width x height and clips it to corners of [radius] px. */
    @JvmStatic
    fun createRoundedBitmap(source: Bitmap, width: Int, height: Int, radius: Int): Bitmap {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // Stretches the source to fill the output and does not keep its aspect ratio. For example,
        // 200x100 drawn into 100x100 scales x by 0.5 and y by 1.0.
        shader.setLocalMatrix(Matrix().apply { setScale(width.toFloat() / source.width, height.toFloat() / source.height) })
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader }
        Canvas(output).drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius.toFloat(), radius.toFloat(), paint)
        return output
    }
}
