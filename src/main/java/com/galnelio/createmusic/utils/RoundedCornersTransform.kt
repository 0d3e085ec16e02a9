/*
 * Draws the source into a pooled bitmap of the target size through a scaled shader, clipped to a
 * rounded rectangle. The corner radii depend on CornerType. equals, hashCode and the disk cache
 * key are all built from radius and cornerType, so Glide treats two instances with the same
 * settings as one transformation.
 */
package com.galnelio.createmusic.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that centre-crops to the target size and rounds the corners on the given
 * side with radius (px).
 */
class RoundedCornersTransform(context: Context, private val radius: Int, private val cornerType: CornerType) :
    BitmapTransformation() {

    enum class CornerType { ALL, LEFT, RIGHT, TOP, BOTTOM }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        // The larger ratio makes the image cover the whole target. Fitting 200x100 into 100x100
        // gives max(0.5, 1.0) = 1.0.
        val scale = maxOf(outWidth.toFloat() / toTransform.width, outHeight.toFloat() / toTransform.height)
        val shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(android.graphics.Matrix().apply {
                setScale(scale, scale)
                // Centres the scaled image: in the example, x moves by (100 - 200) / 2 = -50,
                // keeping the middle 100 pixels.
                postTranslate((outWidth - toTransform.width * scale) / 2, (outHeight - toTransform.height * scale) / 2)
            })
        }
        val r = radius.toFloat()
        // Eight values: an x and a y radius for each corner, in the order top-left, top-right,
        // bottom-right, bottom-left.
        val radii = when (cornerType) {
            CornerType.ALL -> floatArrayOf(r, r, r, r, r, r, r, r)
            // LEFT rounds the top-left and bottom-left corners.
            CornerType.LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            CornerType.RIGHT -> floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
            CornerType.TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            CornerType.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
        }
        val path = Path().apply { addRoundRect(RectF(0f, 0f, outWidth.toFloat(), outHeight.toFloat()), radii, Path.Direction.CW) }
        // Only pixels inside the path are painted from the shader.
        Canvas(result).drawPath(path, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader })
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Must change whenever equals does; otherwise cached results for different settings would
        // be mixed up.
        messageDigest.update("RoundedCornersTransform$radius$cornerType".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.radius == radius && other.cornerType == cornerType

    /**
     * Built from the same string as the cache key, so equal instances hash alike.
     */
    override fun hashCode() = "RoundedCornersTransform$radius$cornerType".hashCode()
}
