/*
 * Blurs bitmaps with RenderScript's intrinsic blur. blurBitmap creates its own RenderScript
 * objects, frees them all in finally and returns null on any exception. blurWithDownscale shrinks
 * the image to an eighth, blurs it at the maximum radius and scales it back up, so the blur looks
 * wider than the radius cap allows.
 */
package com.galnelio.createmusic.ext

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

@Suppress("DEPRECATION")
fun blurBitmap(bitmap: Bitmap, context: Context, radius: Float): Bitmap? {
    // The intrinsic blur accepts radii up to 25, so larger requests are capped there.
    val safeRadius = radius.coerceIn(0f, 25f)
    var rs: RenderScript? = null
    var inputAllocation: Allocation? = null
    var outputAllocation: Allocation? = null
    var scriptBlur: ScriptIntrinsicBlur? = null
    return try {
        rs = RenderScript.create(context)
        scriptBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        inputAllocation = Allocation.createFromBitmap(rs, bitmap)
        outputAllocation = Allocation.createTyped(rs, inputAllocation.type)
        scriptBlur.setRadius(safeRadius)
        scriptBlur.setInput(inputAllocation)
        scriptBlur.forEach(outputAllocation)
        // Some bitmaps report a null config, so ARGB_8888 is used for the copy in that case.
        val result = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )
        outputAllocation.copyTo(result)
        result
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        // Runs on success and failure alike; objects never created because an earlier step threw
        // stay null and are skipped.
        inputAllocation?.destroy()
        outputAllocation?.destroy()
        scriptBlur?.destroy()
        rs?.destroy()
    }
}

fun Bitmap.blurWithDownscale(context: Context): Bitmap? {
    val scale = 0.125f
    // For example, 1080x1920 becomes 135x240; the floor of 1 keeps very small bitmaps from giving
    // a zero size, which createScaledBitmap rejects.
    val targetWidth = (width * scale).toInt().coerceAtLeast(1)
    val targetHeight = (height * scale).toInt().coerceAtLeast(1)
    val down = Bitmap.createScaledBitmap(this, targetWidth, targetHeight, true)
    val blurred = blurBitmap(down, context, 25f)
    // createScaledBitmap can hand back the source itself when the size is unchanged, and recycling
    // it then would ruin the caller's bitmap.
    if (down != this) { // avoid recycle if not needed
        down.recycle()
    }
    val enlarged = blurred?.let { Bitmap.createScaledBitmap(it, width, height, true) }
    // Same guard: the upscaled copy may be the blurred bitmap itself, which is returned and must
    // stay usable.
    if (enlarged != null && blurred != enlarged) {
        blurred?.recycle()
    }
    return enlarged
}
