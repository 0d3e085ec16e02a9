package com.galnelio.createmusic.createcenter.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * Soft glowing blobs drifting behind the AI singer loading ring while it runs.
 */
class CTMSunoSingerAmbientBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** One blurred-looking round blob. */
    class BlobDrawView(context: Context, color: Int) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val radius = minOf(width, height) / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, paint)
        }
    }

    private val blobs = listOf(
        BlobDrawView(context, Color.parseColor("#553DDC84")),
        BlobDrawView(context, Color.parseColor("#557B4DBA")),
        BlobDrawView(context, Color.parseColor("#5540A9FF"))
    )
    private val animators = ArrayList<Animator>()
    var state = STATE_IDLE
        private set

    init {
        blobs.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    }

    fun startAnimation() {
        if (state == STATE_RUNNING) return
        state = STATE_RUNNING
        val shift = 24 * resources.displayMetrics.density
        blobs.forEachIndexed { index, blob ->
            val duration = 2400L + index * 600L
            animate(blob, 0, 0.85f, 1.1f, duration)
            animate(blob, 1, 0.5f, 1f, duration)
            animate(blob, 2, -shift * (index - 1), shift * (1 - index % 2), duration + 300)
            animate(blob, 3, shift * (index % 2), -shift, duration + 500)
        }
    }

    private fun animate(blob: BlobDrawView, kind: Int, from: Float, to: Float, duration: Long) {
        val updater = BlobAnimationUpdater(blob, kind)
        animators += ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { updater.invoke(it.animatedValue) }
            start()
        }
    }

    fun stopAnimation() {
        animators.forEach { it.cancel() }
        animators.clear()
        state = STATE_IDLE
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    companion object {
        const val STATE_IDLE = 0
        const val STATE_RUNNING = 1
    }
}
