/*
 * A loading overlay that spins progressView through a full turn every 1500 ms, looping forever at
 * constant speed. The spin runs only while the view is both visible and attached to a window.
 * Hiding or detaching cancels it and resets the rotation to 0, so the next start begins upright.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.galnelio.createmusic.databinding.ViewAiMusicDetailStreamingLoadingBinding

class AiMusicDetailStreamingLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

   internal val binding = ViewAiMusicDetailStreamingLoadingBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Created lazily on first use. The linear interpolator with INFINITE repeats gives a steady
     * spin with no easing at each loop.
     */
    private val loadingAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(binding.progressView, View.ROTATION, 0f, 360f).apply {
            duration = 1500
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This covers setLoadingVisible(true) being called before attach. That call only reset the
        // spinner, so the animation starts here instead.
        if (visibility == View.VISIBLE && !loadingAnimator.isStarted) {
            loadingAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        loadingAnimator.cancel()
        binding.progressView.rotation = 0f
        super.onDetachedFromWindow()
    }

    fun setLoadingVisible(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
        if (visible && isAttachedToWindow) {
            // The isStarted check keeps a spin that is already running from restarting at 0
            // degrees.
            if (!loadingAnimator.isStarted) {
                loadingAnimator.start()
            }
            return
        }
        // Reached when hiding, or when shown while detached. Either way the spinner is stopped and
        // reset.
        loadingAnimator.cancel()
        binding.progressView.rotation = 0f
    }
}
