package com.galnelio.createmusic.utils.mediapicker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Shows a bitmap fitted to the view and a crop frame of a fixed ratio (the largest that fits),
 * which is dragged to choose the area.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private var bitmap: Bitmap? = null
    private var ratio = 1f
    private val imageRect = RectF()
    private val frame = RectF()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private var lastX = 0f
    private var lastY = 0f

    /** [ratioX]:[ratioY] of the frame; a non-positive value leaves the ratio free (whole image). */
    fun setImage(bitmap: Bitmap, ratioX: Float, ratioY: Float) {
        this.bitmap = bitmap
        ratio = if (ratioX > 0f && ratioY > 0f) ratioX / ratioY else 0f
        layoutFrame()
        invalidate()
    }

    /** The frame as fractions (0..1) of the bitmap, or null before an image is shown. */
    fun getCropRect(): RectF? {
        if (bitmap == null || imageRect.isEmpty) return null
        return RectF(
            (frame.left - imageRect.left) / imageRect.width(),
            (frame.top - imageRect.top) / imageRect.height(),
            (frame.right - imageRect.left) / imageRect.width(),
            (frame.bottom - imageRect.top) / imageRect.height()
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        layoutFrame()
    }

    private fun layoutFrame() {
        val bmp = bitmap ?: return
        if (width == 0 || height == 0) return
        val scale = minOf(width.toFloat() / bmp.width, height.toFloat() / bmp.height)
        val w = bmp.width * scale
        val h = bmp.height * scale
        imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
        if (ratio <= 0f) {
            frame.set(imageRect)
        } else {
            val fw = minOf(w, h * ratio)
            val fh = fw / ratio
            frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2, imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val bmp = bitmap ?: return
        canvas.drawBitmap(bmp, null, imageRect, bitmapPaint)
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, maskPaint)
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, maskPaint)
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, maskPaint)
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, maskPaint)
        canvas.drawRect(frame, framePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = (event.x - lastX).coerceIn(imageRect.left - frame.left, imageRect.right - frame.right)
                val dy = (event.y - lastY).coerceIn(imageRect.top - frame.top, imageRect.bottom - frame.bottom)
                frame.offset(dx, dy)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
        }
        return true
    }
}
