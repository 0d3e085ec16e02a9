/*
 * A draggable floating notice card that inflates its own layout, pulses two dots while shown, and
 * reports taps and close-button dismissals to a Listener. Touches go to handleTouchEvent, which
 * moves the view inside the parent's padded area once the finger passes the touch slop. On
 * release, a drag ends in snapToEdge and a short press becomes performClick. snapToEdge picks a
 * side from the view's centre, swaps the left or right background through switchBackground, and
 * animates to that edge. onVisibilityChanged starts the pulse, and hiding, dismiss or detach
 * cancels it.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.Property
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.galnelio.createmusic.R
import com.galnelio.createmusic.databinding.ViewAiMusicLiveReviewBinding
import kotlin.math.abs
import kotlin.math.max

/**
 * AI作品直播审核消息悬浮框
 */
class AiMusicLiveReviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onClicked fires only for taps that are not drags; onDismissed fires after the close button
     * hides the view.
     */
    interface Listener {
        fun onClicked(view: AiMusicLiveReviewView)
        fun onDismissed(view: AiMusicLiveReviewView)
    }

    companion object {
        const val DEFAULT_STATE = 0


        /**
         * 隐藏悬浮框并通知监听
         */
        private fun dismiss(view: AiMusicLiveReviewView) {
            view.pulseAnimator.cancel()
            view.visibility = View.GONE
            // The listener is called after the view is already GONE.
            view.listener?.onDismissed(view)
        }

        /**
         * 创建脉冲动画
         */
        fun createPulseAnimator(
            view: View,
            property: Property<View, Float>,
            vararg values: Float
        ): ObjectAnimator {
            // Each animator goes to the last value over 900 ms, reverses and repeats until
            // cancelled, so 1f to 0.3f and back takes 1.8 s.
            return ObjectAnimator.ofFloat(view, property, *values).apply {
                duration = 900L
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.REVERSE
            }
        }
    }

    /**
     * The binding is built in the property initializer, so the child view exists before init wires
     * the close button.
     */
    val binding: ViewAiMusicLiveReviewBinding = inflateBinding(context)
    var listener: Listener? = null

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    val tempRect = Rect()
    val interpolator = DecelerateInterpolator()

    /**
     * These hold the raw finger position and the view's x/y at ACTION_DOWN; each move is applied
     * as an offset from them.
     */
    var dragStartX = 0f
    var dragStartY = 0f
    var dragOriginX = 0f
    var dragOriginY = 0f
    var isDragging = false
    /**
     * The view starts on the left side, and only switchBackground changes this flag.
     */
    var isRightSide = false

    // 跳转链接
    var jumpUrl: String = ""

    // 脉冲呼吸动画
    private val pulseAnimator by lazy {
        // The dots pulse in opposite phase: one fades from 1 to 0.3 while the other rises from 0.3
        // to 1.
        AnimatorSet().apply {
            playTogether(
                createPulseAnimator(binding.pulseView1, View.ALPHA, 1f, 0.3f),
                createPulseAnimator(binding.pulseView2, View.ALPHA, 0.3f, 1f)
            )
        }
    }

    init {
        // 关闭按钮点击事件
        binding.closeLayout.setOnClickListener {
            dismiss(this)
        }

        // 整个View点击事件
        setOnClickListener {
            // Clicks that arrive while a drag is in progress are ignored.
            if (isDragging) return@setOnClickListener
            listener?.onClicked(this)
        }

        // 触摸事件处理
        setOnTouchListener { v, event ->
            handleTouchEvent(v, event)
        }
    }

    private fun inflateBinding(context: Context): ViewAiMusicLiveReviewBinding {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_ai_music_live_review, this, false)
        addView(view)
        return ViewAiMusicLiveReviewBinding.bind(view)
    }

    /**
     * 处理触摸事件
     */
    private fun handleTouchEvent(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragStartX = event.rawX
                dragStartY = event.rawY
                dragOriginX = v.x
                dragOriginY = v.y
                isDragging = false
                // 请求父视图不拦截事件
                parent?.requestDisallowInterceptTouchEvent(true)
                // Returning true on DOWN claims the gesture, so MOVE and UP reach this listener.
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - dragStartX
                val dy = event.rawY - dragStartY
                // A drag starts once either axis passes the slop: with a slop of 16 px, dx 10 and
                // dy 20 start it. Once started, even small moves move the view.
                if (!isDragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) {
                    isDragging = true
                }
                if (isDragging) {
                    val parentGroup = v.parent as? ViewGroup ?: return true
                    val minX = parentGroup.paddingLeft.toFloat()
                    // max keeps the range valid when the view is wider than the padded parent.
                    // With parent width 300, no padding and view width 400, maxX = max(0, -100) =
                    // 0.
                    val maxX = max(minX, (parentGroup.width - parentGroup.paddingRight - v.width).toFloat())
                    val minY = parentGroup.paddingTop.toFloat()
                    val maxY = max(minY, (parentGroup.height - parentGroup.paddingBottom - v.height).toFloat())

                    // The new position is the DOWN origin plus the total finger movement, clamped:
                    // origin 50, dx 400 and maxX 280 give 280.
                    v.x = (dragOriginX + dx).coerceIn(minX, maxX)
                    v.y = (dragOriginY + dy).coerceIn(minY, maxY)
                }
                true
            }

            // CANCEL is handled like UP, so a short press that is interrupted still calls
            // performClick.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (isDragging) {
                    v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                    snapToEdge()
                } else {
                    v.performClick()
                }
                // This hands interception back to the parent for later gestures.
                parent?.requestDisallowInterceptTouchEvent(false)
                isDragging = false
                true
            }

            else -> false
        }
    }

    /**
     * 贴边动画
     */
    fun snapToEdge() {
        val parentGroup = parent as? ViewGroup ?: return
        val minX = parentGroup.paddingLeft.toFloat()
        val maxX = max(minX, (parentGroup.width - parentGroup.paddingRight - width).toFloat())
        val centerX = x + width / 2f
        // The centre is compared with half the parent's full width, without padding. For parent
        // 1080 with x 400 and width 300, the centre is 550, which is ≥ 540, so the view snaps
        // right.
        val shouldSnapRight = centerX >= parentGroup.width / 2f

        if (shouldSnapRight != isRightSide) {
            switchBackground(shouldSnapRight)
        }

        // This reads isRightSide as just updated by switchBackground; if a drawable fails to load,
        // the side stays unchanged.
        val targetX = if (isRightSide) maxX else minX
        val minY = parentGroup.paddingTop.toFloat()
        val maxY = (parentGroup.height - parentGroup.paddingBottom - height).toFloat()
        // Y is only clamped back inside the padded area; it does not snap.
        val targetY = y.coerceIn(minY, max(minY, maxY))

        animate()
            .x(targetX)
            .y(targetY)
            .setDuration(260L)
            .setInterpolator(interpolator)
            .start()
    }

    /**
     * 切换背景动画
     */
    private fun switchBackground(toRight: Boolean) {
        // The drawable for the current side fades out while the one for the new side fades in.
        val outRes = if (isRightSide) R.drawable.bg_ai_music_live_review_right
                    else R.drawable.bg_ai_music_live_review_left
        val inRes = if (toRight) R.drawable.bg_ai_music_live_review_right
                   else R.drawable.bg_ai_music_live_review_left

        val out = ContextCompat.getDrawable(context, outRes) ?: return
        val inDrawable = ContextCompat.getDrawable(context, inRes) ?: return
        // The side is recorded only after both drawables have loaded.
        isRightSide = toRight

        val content = binding.root
        content.background = TransitionDrawable(arrayOf(out, inDrawable)).apply {
            isCrossFadeEnabled = true
            startTransition(260)
        }

        val close = binding.closeLayout
        // This stops a fade still in progress before a new switch starts.
        close.animate().cancel()
        close.animate()
            .alpha(0f)
            .setDuration(100)
            .setInterpolator(interpolator)
            .withEndAction(Runnable {
                // After fading out, the close button fades back in on the new side.
                close.visibility = View.VISIBLE
                close.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .setInterpolator(interpolator)
                    .start()
            })
            .start()
    }

    override fun onDetachedFromWindow() {
        // This stops the infinite pulse once the view leaves the window.
        pulseAnimator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility changes are handled; an ancestor hiding leaves the pulse
        // running.
        if (changedView === this) {
            if (visibility == View.VISIBLE) {
                // The isStarted check avoids restarting a pulse that is already running.
                if (!pulseAnimator.isStarted) {
                    pulseAnimator.start()
                }
            } else {
                pulseAnimator.cancel()
            }
        }
    }

}
