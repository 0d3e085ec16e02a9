/*
 * Keeps a ViewPager2 ancestor from taking drags that the first child could still scroll along the
 * pager's axis. On each intercept pass it finds the nearest ViewPager2 and checks whether the
 * child can scroll at all. It stores the touch-down point in downX and downY, and each later move
 * is measured from that point. Once the move passes the touch slop, it sets the parent's
 * disallow-intercept flag from the dominant direction and from whether the child can scroll that
 * way.
 */
package com.galnelio.createmusic.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a scrollable child inside a ViewPager2 and keeps the pager from
 * intercepting touches while the child can still scroll along the pager's axis.
 */
class NestedScrollableHost : FrameLayout {
    /**
     * Distance in pixels from the system configuration; moves shorter than this never change the
     * intercept flag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Walks up the view parents and stops at the first ViewPager2, or yields null when the
            // chain reaches a parent that is not a View.
            while (v != null && v !is ViewPager2) v = v.parent as? View
            return v as? ViewPager2
        }

    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        // The sign is flipped because a finger moving by +delta scrolls content toward the start:
        // delta 30 checks direction -1, and delta 0 checks direction 0.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction)
            ORIENTATION_VERTICAL -> child?.canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        } ?: false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val vp = parentViewPager ?: return super.onInterceptTouchEvent(ev)

        // When the child cannot scroll either way, the flag is left alone and the pager handles
        // the gesture as usual.
        if (!canChildScroll(-1f, vp.orientation) && !canChildScroll(1f, vp.orientation))
            return super.onInterceptTouchEvent(ev)

        if (ev.action == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            downY = ev.y
            // Blocks interception at touch-down, before the direction is known, so the pager
            // cannot grab the gesture early.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (ev.action == MotionEvent.ACTION_MOVE) {
            val dx = ev.x - downX
            val dy = ev.y - downY
            val isVpHorizontal = vp.orientation == ORIENTATION_HORIZONTAL

            // Movement along the pager's axis is halved so the child wins ambiguous gestures
            val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // Example with a horizontal pager, dx 40 and dy 30: scaledDx is 20 and scaledDy is
                // 30, so the cross-axis wins and ancestors may intercept again.
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // When movement along the pager's axis dominates, the child keeps the gesture
                    // only if it can scroll in the drag's direction; otherwise the pager may take
                    // it to change page.
                    if (canChildScroll(if (isVpHorizontal) dx else dy, vp.orientation)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // The host never consumes events itself; it only changes the parent's flag.
        return super.onInterceptTouchEvent(ev)
    }
}
