/*
 * Shows the action bar of a work's detail screen: counts for like, comment, gift and share, plus a
 * sing button that can switch to a progress indicator. Each click setter wraps the caller's lambda
 * in WorkDetailActionClickListener with its own integer code. setSingProgress swaps the button for
 * the progress view and a spinning loading image. It keeps at most one rotation animator, which is
 * cancelled when progress becomes null or the view is detached.
 */
package com.galnelio.createmusic.work.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewWorkDetailActionsBinding

class WorkDetailActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Non-null only while the loading image is rotating; null means no animator exists.
     */
    private var rotationAnimator: ObjectAnimator? = null

    private val binding: ViewWorkDetailActionsBinding

    init {
        // The layout is inflated without attaching, added explicitly, and the binding is then
        // bound to that root.
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_work_detail_actions, this, false)
        addView(view)
        binding = ViewWorkDetailActionsBinding.bind(view)
    }

    fun setCounts(likeCount: String, commentCount: String, giftCount: String, shareCount: String) {
        binding.textLikeCount.text = likeCount
        binding.textCommentCount.text = commentCount
        binding.textGiftCount.text = giftCount
        binding.textShareCount.text = shareCount
    }

    fun setLikeState(likeCount: String, isLiked: Boolean) {
        binding.textLikeCount.text = likeCount
        // The liked state clears the tint so the drawable's own colors show, while the unliked
        // icon is tinted with textColorPrimary.
        binding.imageLike.setImageResource(if (isLiked) R.mipmap.ic_liked else R.mipmap.ic_like)
        ImageViewCompat.setImageTintList(
            binding.imageLike,
            if (isLiked) null else ColorStateList.valueOf(ContextCompat.getColor(context, R.color.textColorPrimary))
        )
    }

    /**
     * The listener may be null, and it is passed through unchanged with code 0.
     */
    fun setOnGiftClickListener(listener: (() -> Unit)?) {
        binding.layoutGift.setOnClickListener(WorkDetailActionClickListener(0, listener))
    }

    fun setGiftCount(giftCount: CharSequence) {
        binding.textGiftCount.text = giftCount
    }

    fun setCommentCount(commentCount: CharSequence) {
        binding.textCommentCount.text = commentCount
    }

    fun setOnCommentClickListener(listener: (() -> Unit)?) {
        binding.layoutComment.setOnClickListener(WorkDetailActionClickListener(5, listener))
    }

    fun setOnLikeClickListener(listener: (() -> Unit)?) {
        binding.layoutLike.setOnClickListener(WorkDetailActionClickListener(1, listener))
    }

    fun setOnShareClickListener(listener: (() -> Unit)?) {
        binding.layoutShare.setOnClickListener(WorkDetailActionClickListener(2, listener))
    }

    fun setOnSingClickListener(listener: (() -> Unit)?) {
        // The same lambda is wired to both the button (code 3) and the progress view (code 4), so
        // tapping either one during singing reaches it.
        binding.buttonSing.setOnClickListener(WorkDetailActionClickListener(3, listener))
        binding.progressSing.setOnClickListener(WorkDetailActionClickListener(4, listener))
    }

    fun setSingEnabled(enabled: Boolean) {
        binding.buttonSing.isEnabled = enabled
        binding.buttonSing.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * A null progress ends singing: the button returns, and the progress view and spinner are
     * removed from layout. While singing, the button is INVISIBLE rather than GONE, so it keeps
     * its space.
     */
    fun setSingProgress(progress: Float?) {
        val isSinging = progress != null
        binding.buttonSing.visibility = if (isSinging) INVISIBLE else VISIBLE
        binding.progressSing.visibility = if (isSinging) VISIBLE else GONE
        binding.imageSingLoading.visibility = if (isSinging) VISIBLE else GONE
        if (progress == null) {
            rotationAnimator?.cancel()
            rotationAnimator = null
            return
        }
        binding.progressSing.setProgress(progress)
        // Later progress updates only move the bar, so repeated calls never stack animators.
        if (rotationAnimator != null) return
        // The image turns 0 to 360 degrees every 800 ms at a constant speed and repeats until
        // cancelled.
        rotationAnimator = ObjectAnimator.ofFloat(binding.imageSingLoading, View.ROTATION, 0f, 360f).apply {
            duration = 800L
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
        }.also { it.start() }
    }

    override fun onDetachedFromWindow() {
        // Stops the endlessly repeating animation once the view leaves the window; the next
        // non-null progress after reattaching starts a new one.
        rotationAnimator?.cancel()
        rotationAnimator = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
