package com.galnelio.createmusic.createcenter.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Full-screen cover shown while an AI singer is being made: drifting blobs, a ring that creeps
 * towards 99 % over the expected time, and a message. hide() resets it.
 */
class CTMSunoSingerLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val animationView = CTMSunoSingerAmbientBubbleView(context)
    val progressView = CTMSunoSingerCircularProgressView(context)
    val messageView = TextView(context).apply {
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        text = "AI歌手生成中，请稍候..."
    }
    var loadingAnimator: ValueAnimator? = null

    init {
        setBackgroundColor(Color.parseColor("#E6000000"))
        isClickable = true
        visibility = GONE
        val size = (160 * resources.displayMetrics.density).toInt()
        addView(animationView, LayoutParams(size * 2, size * 2, Gravity.CENTER))
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(progressView, LinearLayout.LayoutParams(size, size))
            addView(messageView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = (16 * resources.displayMetrics.density).toInt()
            })
        }
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** Shows the cover; the ring reaches 99 % after [expectedMs]. */
    fun show(expectedMs: Long = 60_000L, message: String? = null) {
        message?.let { messageView.text = it }
        visibility = VISIBLE
        animationView.startAnimation()
        loadingAnimator?.cancel()
        progressView.setProgress(0.0, false)
        loadingAnimator = ValueAnimator.ofFloat(0f, 99f).apply {
            duration = expectedMs
            interpolator = DecelerateInterpolator()
            addUpdateListener(AnimatorUpdateHandler(this@CTMSunoSingerLoadingView, 3))
            start()
        }
    }

    /** Jumps to 100 % and hides shortly after. */
    fun finish() {
        loadingAnimator?.cancel()
        loadingAnimator = null
        progressView.setProgress(100, true)
        postDelayed(ViewActionRunnable(this, 4), 400)
    }

    fun hide() {
        ViewActionRunnable(this, 4).run()
    }
}
