/*
 * Draws the caller's content into an offscreen layer. It then paints the bottom fadeHeight band
 * with DST_OUT and a gradient that runs from transparent to black, which removes more of the
 * content's alpha toward the bottom edge. The gradient shader depends only on height, so it is
 * rebuilt only when the height changes.
 */
package com.galnelio.createmusic.work.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

/**
 * 主内容底部透明渐变：在底部 fadeHeight 范围内逐渐擦除已绘制的内容。
 */
internal class MyWorkDetailBottomFade(private val fadeHeight: Float) {
    private val fadePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    /**
     * Starting at -1 makes the first real draw build the shader.
     */
    private var cachedHeight: Int = -1

    fun drawFade(canvas: Canvas, width: Int, height: Int, drawContent: () -> Unit) {
        // With no size to fade over, the content is drawn plainly.
        if (width <= 0 || height <= 0) {
            drawContent()
            return
        }
        val hf = height.toFloat()
        // With height 300 and fadeHeight 100 the fade starts at y 200. With height 50 it clamps to
        // 0, so the whole view fades.
        val maskTopY = (hf - fadeHeight).coerceAtLeast(0f)
        if (cachedHeight != height) {
            cachedHeight = height
            fadePaint.shader = LinearGradient(
                0f,
                maskTopY,
                0f,
                hf,
                Color.TRANSPARENT,
                Color.BLACK,
                Shader.TileMode.CLAMP
            )
        }
        // The layer keeps DST_OUT from erasing pixels that were already on the canvas below this
        // view's content.
        val fullSaved = canvas.saveLayer(0f, 0f, width.toFloat(), hf, null)
        drawContent()
        canvas.drawRect(0f, maskTopY, width.toFloat(), hf, fadePaint)
        canvas.restoreToCount(fullSaved)
    }
}
