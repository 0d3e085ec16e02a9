/*
 * Routes each animator frame to one of four updates chosen by kind, and casts target and other to
 * the pair that kind needs. Kind 0 copies the animated Int into a layout height and reassigns the
 * params to a FrameLayout. Kinds 1 to 3 pass their pair and the animator to the static method a of
 * the matching Material class. A kind paired with the wrong objects throws ClassCastException on
 * the first frame.
 */
package com.galnelio.createmusic.createcenter.fragment

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.shape.MaterialShapeDrawable

// Shared animator update listener; kind selects which target/other pair is updated.
class AnimatorUpdateDispatcher(
    val target: Any,
    val other: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            0 -> {
                // The animated value is cast to Int, so the animator must produce Int values, such
                // as one from ValueAnimator.ofInt. A Float animator would fail this cast.
                val value = CommonUtils.getAnimatedValueNonNull(it, "animator", "null cannot be cast to non-null type kotlin.Int") as Int
                val params = target as LinearLayout.LayoutParams
                // Changing the height alone does not relayout the view. Assigning the params back
                // through setLayoutParams requests a layout so the new height takes effect.
                params.height = value
                (other as FrameLayout).layoutParams = params
            }
            1 -> {
                // Kinds 1 to 3 do no work of their own beyond the casts and the forwarded call.
                AppBarLayout.a(target as AppBarLayout, other as MaterialShapeDrawable, it)
            }
            2 -> {
                ExpandCollapseAnimationHelper.a(target as ExpandCollapseAnimationHelper, other as Rect, it)
            }
            else -> {
                DeterminateDrawable.a(target as DeterminateDrawable, other as BaseProgressIndicatorSpec, it)
            }
        }
    }
}
