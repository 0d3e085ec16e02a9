/*
 * Frame layout holding sing, download and publish buttons. setSingProgress switches the sing area
 * between the plain button and a progress view with a spinning loading icon. It creates one
 * infinite rotation animator when progress first appears and cancels it when progress is cleared
 * or the view detaches.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicDetailBottomActionsBinding
import com.galnelio.createmusic.utils.ext.setClickListener

class AiMusicDetailBottomActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * inflate gets false for attach, so the root is added by hand before the binding reads from
     * it.
     */
    private val binding = ViewAiMusicDetailBottomActionsBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.view_ai_music_detail_bottom_actions, this, false).apply {
        addView(this)
    })

    companion object {
        const val DEFAULT_STATE = 0
    }

    private var rotateAnimator: ObjectAnimator? = null

    override fun onDetachedFromWindow() {
        rotateAnimator?.cancel()
        rotateAnimator = null
        super.onDetachedFromWindow()
    }

    fun setOnSingClickListener(listener: () -> Unit) {
        binding.buttonSing.setClickListener { listener() }
        binding.singProgress.setClickListener { listener() }
    }

    /**
     * A non-null progress hides the button but keeps its space and disables it, and null restores
     * it.
     */
    fun setSingProgress(progress: Float?) {
        val isProgress = progress != null
        binding.buttonSing.isInvisible = isProgress
        binding.buttonSing.isEnabled = !isProgress
        binding.singProgress.isVisible = isProgress
        binding.singLoading.isVisible = isProgress

        if (progress != null) {
            binding.singProgress.progress = progress
            // Only one animator is created, so repeated progress updates keep the spin running
            // without restarting it: one linear turn every 800ms, forever.
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator
                    .ofFloat(binding.singLoading, ROTATION, 0f, 360f)
                    .apply {
                        duration = 800L
                        repeatCount = ValueAnimator.INFINITE
                        interpolator = LinearInterpolator()
                        start()
                    }
            }
        } else {
            rotateAnimator?.cancel()
            rotateAnimator = null
        }
    }

    fun setOnDownloadClickListener(listener: (() -> Unit)?) {
        // With a null listener the button stays clickable but does nothing.
        binding.buttonDownload.setClickListener { listener?.invoke() }
    }

    fun setOnPublishClickListener(listener: OnClickListener?) {
        binding.buttonPublish.setOnClickListener(listener)
    }

}
