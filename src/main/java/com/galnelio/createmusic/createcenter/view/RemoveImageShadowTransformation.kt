/*
 * Glide transformation that trims the margins around an image. It scans every pixel and finds the
 * bounding box of those with alpha of 128 or more. It returns the input bitmap unchanged when no
 * pixel qualifies or the box already covers the whole image; otherwise it returns that box as a
 * new bitmap. As a singleton, it uses a fixed ID for its disk cache key, equality and hash, so
 * Glide treats every use as the same transformation.
 */
package com.galnelio.createmusic.createcenter.view

import android.graphics.Bitmap
import android.graphics.Color
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Crops away the transparent (shadow) margin around an image, keeping the bounding box of the
 * pixels that are at least half opaque.
 */
object RemoveImageShadowTransformation : BitmapTransformation() {
    private const val ID = "com.galnelio.createmusic.createcenter.view.RemoveImageShadowTransformation"

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // Reads all pixels into one array at once instead of calling getPixel per pixel; index is
        // y * width + x.
        val pixels = IntArray(width * height)
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height)
        // Starts as an empty, reversed box so the first qualifying pixel sets all four edges.
        var left = width
        var top = height
        var right = -1
        var bottom = -1
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (Color.alpha(pixels[y * width + x]) >= 128) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        // Still reversed means no pixel reached the alpha threshold.
        if (right < left || bottom < top) return toTransform
        if (left == 0 && top == 0 && right == width - 1 && bottom == height - 1) return toTransform
        // Edges are inclusive, hence the + 1. Example: left 10, right 89 gives width 80.
        return Bitmap.createBitmap(toTransform, left, top, right - left + 1, bottom - top + 1)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Glide combines these bytes into its cache key, so cached results of this transformation
        // stay apart from untransformed ones.
        messageDigest.update(ID.toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = ID.hashCode()
}
