/*
 * On each frame, moves the trim timeline's playhead to the animated value truncated to whole
 * milliseconds, for example 1234.9f becomes 1234. It then re-centres the viewport and redraws the
 * waveforms.
 */
package com.galnelio.createmusic.createcenter.activity

import android.animation.ValueAnimator

/**
 * 播放动画帧监听。
 *
 * 将 [ValueAnimator] 每帧算出的浮点值转成毫秒。
 */
class MusicTrimAnimatorUpdateListener(
    private val activity: MusicTrimActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val timeline = activity.getViewModel().timeline
        timeline.setPlayhead((animation.animatedValue as Float).toLong())
        // 视口跟随 playhead 居中。
        timeline.centerViewportOn(timeline.playheadMs)
        activity.refreshWaveforms()
    }
}
