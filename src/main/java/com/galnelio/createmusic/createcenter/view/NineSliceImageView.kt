/*
 * Draws the drawable as a nine-slice grid instead of using ImageView scaling. The first time a new
 * drawable is drawn, the bounding box of its non-transparent bitmap pixels is found and stored as
 * fractions; these give the outer edges of the source grid. The inner cut lines are fixed
 * fractions of the intrinsic size. computeSlicePositions maps the four edges on each axis onto the
 * padded view. Each of the nine cells is then drawn by clipping to the cell and setting bounds so
 * that its source slice fills it. If any size is not positive, drawing falls back to super.onDraw.
 */
package com.galnelio.createmusic.createcenter.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.roundToInt

class NineSliceImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * onDraw calls setBounds once per cell, so the drawable's own bounds are saved here and
     * restored afterwards.
     */
    private val originalBounds = Rect()

    /**
     * Cache compared by identity, so the pixel scan runs once per drawable. The fractions default
     * to the full image.
     */
    private var cachedDrawable: Drawable? = null
    private var leftFraction = 0f
    private var topFraction = 0f
    private var rightFraction = 1f
    private var bottomFraction = 1f

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        val availW = width - paddingLeft - paddingRight
        val availH = height - paddingTop - paddingBottom

        if (dw > 0 && dh > 0 && availW > 0 && availH > 0) {
            if (cachedDrawable !== drawable) {
                cachedDrawable = drawable
                // Reset first so a drawable that is not a BitmapDrawable, or is fully transparent,
                // uses the whole image.
                leftFraction = 0f
                topFraction = 0f
                rightFraction = 1f
                bottomFraction = 1f
                val bitmap = (drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                    val pixels = IntArray(bitmap.width * bitmap.height)
                    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                    var minX = bitmap.width
                    var minY = bitmap.height
                    var maxX = -1
                    var maxY = -1
                    for (i in pixels.indices) {
                        // The top byte is alpha; only fully transparent pixels are skipped.
                        if ((pixels[i] ushr 24) == 0) continue
                        val x = i % bitmap.width
                        val y = i / bitmap.width
                        if (x < minX) minX = x
                        if (x > maxX) maxX = x
                        if (y < minY) minY = y
                        if (y > maxY) maxY = y
                    }
                    // False when every pixel is transparent, in which case the fractions stay at 0
                    // and 1.
                    if (maxX >= minX && maxY >= minY) {
                        leftFraction = minX.toFloat() / bitmap.width
                        topFraction = minY.toFloat() / bitmap.height
                        // Adding 1 makes the edge exclusive: in a 100 px wide bitmap whose last
                        // opaque column is 89, rightFraction is 0.9.
                        rightFraction = (maxX + 1f) / bitmap.width
                        bottomFraction = (maxY + 1f) / bitmap.height
                    }
                }
            }

            // The fractions come from bitmap pixels but are applied to the intrinsic size, which
            // can differ from the bitmap size under density scaling.
            val srcLeft = leftFraction * dw
            val srcRight = rightFraction * dw
            val srcTop = topFraction * dh
            val srcBottom = bottomFraction * dh

            // 九宫格分割线位置（按图片固有尺寸的比例）
            val m1l = srcLeft
            val m1r = 0.54577464f * dw
            val m2l = 0.59859157f * dw
            val m2r = srcRight
            val m1t = srcTop
            val m1b = 0.4735376f * dh
            val m2t = 0.54317546f * dh
            val m2b = srcBottom

            // The middle column and row, between the inner cuts, are the ones that absorb the
            // remaining space.
            val xs = floatArrayOf(m1l, m1r, m2l, m2r)
            val ys = floatArrayOf(m1t, m1b, m2t, m2b)

            // Outer slices are drawn at intrinsic size times density / 3. At density 3 they keep
            // their intrinsic size.
            val s = resources.displayMetrics.density / 3f

            val xpos = computeSlicePositions(
                paddingLeft.toFloat(),
                (width - paddingRight).toFloat(),
                s, xs
            )
            val ypos = computeSlicePositions(
                paddingTop.toFloat(),
                (height - paddingBottom).toFloat(),
                s, ys
            )

            drawable.copyBounds(originalBounds)

            for (yi in 0 until 3) {
                for (xi in 0 until 3) {
                    val sliceSrcWidth = xs[xi + 1] - xs[xi]
                    val sliceSrcHeight = ys[yi + 1] - ys[yi]
                    val sliceDestWidth = xpos[xi + 1] - xpos[xi]
                    val sliceDestHeight = ypos[yi + 1] - ypos[yi]

                    // Empty cells are skipped, for example when the opaque edge lies beyond an
                    // inner cut or the view is too small. This also avoids dividing by zero below.
                    if (sliceSrcWidth <= 0 || sliceSrcHeight <= 0
                        || sliceDestWidth <= 0 || sliceDestHeight <= 0
                    ) continue

                    val scaleX = sliceDestWidth / sliceSrcWidth
                    val scaleY = sliceDestHeight / sliceSrcHeight

                    // Shifts the scaled drawable so that source edge xs[xi] lands on xpos[xi]. The
                    // clip keeps only this cell of the full scaled image.
                    val drawLeft = xpos[xi] - xs[xi] * scaleX
                    val drawTop = ypos[yi] - ys[yi] * scaleY

                    val sc = canvas.save()

                    canvas.clipRect(xpos[xi], ypos[yi], xpos[xi + 1], ypos[yi + 1])

                    drawable.setBounds(
                        drawLeft.roundToInt(),
                        drawTop.roundToInt(),
                        (drawLeft + dw * scaleX).roundToInt(),
                        (drawTop + dh * scaleY).roundToInt(),
                    )

                    drawable.draw(canvas)
                    canvas.restoreToCount(sc)
                }
            }

            drawable.bounds = originalBounds
        } else {
            super.onDraw(canvas)
        }
    }

    companion object {
        /**
         * Distribute positions for the four [slices] anchors over [start..end].
         * The two outer regions keep their size scaled by [s] when they fit in [start..end];
         * otherwise both are scaled down proportionally.
         */
        private fun computeSlicePositions(
            start: Float,
            end: Float,
            s: Float,
            slices: FloatArray
        ): FloatArray {
            val available = end - start
            val total = (slices[1] - slices[0]) * s + (slices[3] - slices[2]) * s
            // Example: with 100 available and outer sizes of 80 and 40 after s, total is 120, so
            // scale is 5/6. The outer sizes become about 66.7 and 33.3, leaving nothing for the
            // middle.
            val scale = if (total > available) available / total else 1f
            return floatArrayOf(
                start,
                start + (slices[1] - slices[0]) * s * scale,
                end - (slices[3] - slices[2]) * s * scale,
                end
            )
        }
    }
}
