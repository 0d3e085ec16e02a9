/*
 * Runs a deferred view action chosen by action, casting target to the type that action expects, so
 * a mismatched target throws ClassCastException. Most branches delegate to a static helper of that
 * view class. The bubble branch pins the bubble to one side of the parent and fades it in. The
 * loading branch tears down a visible loading view.
 */
package com.galnelio.createmusic.createcenter.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** Deferred view action; [action] selects which view and what is run. */
class ViewActionRunnable(
    val target: View,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> AiMusicContinueToWriteLyricView.overScrollToEnd(target as AiMusicContinueToWriteLyricView)
            1 -> {
                val view = target as AiMusicLiveReviewView
                val lp = view.binding.layoutBubble.layoutParams as ConstraintLayout.LayoutParams
                // Right-side views pin the bubble to the parent's start and clear the end
                // constraint, and other views do the reverse, so two opposing constraints are
                // never set at once.
                if (view.isRightSide) {
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                } else {
                    lp.startToStart = ConstraintLayout.LayoutParams.UNSET
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                }
                // Reassigning the params triggers a layout pass, so the new constraints take
                // effect before the fade.
                view.binding.layoutBubble.layoutParams = lp
                view.binding.layoutBubble.animate()
                    .alpha(1f)
                    .setDuration(160)
                    .setInterpolator(view.interpolator)
                    .start()
            }

            2 -> AiMusicSingerCreateToneAudioView.setData(target as AiMusicSingerCreateToneAudioView)
            3 -> AiMvCreateVisualStyleView.refreshStyles(target as AiMvCreateVisualStyleView)
            4 -> {
                val view = target as CTMSunoSingerLoadingView
                // Only a visible view is reset, so running this again after it is hidden does
                // nothing.
                if (view.visibility == View.VISIBLE) {
                    view.loadingAnimator?.cancel()
                    view.loadingAnimator = null
                    // Clears the progress to zero, without animation, so the next showing starts
                    // empty.
                    view.progressView.setProgress(0.0, false)
                    view.animationView.stopAnimation()
                    view.visibility = View.GONE
                    view.clearFocus()
                }
            }
            else -> CreateAiMusicByLyricContentView.scrollLyricToTop(target as CreateAiMusicByLyricContentView)
        }
    }
}
