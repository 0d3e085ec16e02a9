/*
 * Runs one view-related job chosen by action, casting target to the type that job expects, so a
 * mismatched target throws ClassCastException. Side-effect jobs return Unit. The others return a
 * newly built object: an animator, an AnimatorSet, a player or an adapter. The caller starts,
 * attaches or releases that object.
 */
package com.galnelio.createmusic.createcenter.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import com.galnelio.createmusic.common.view.LyricRenderer
import com.galnelio.createmusic.newexoplayer.CommonExoplayer

/** Provider of animations, players and other view actions; [action] selects which. */
class AnimationActionFunction(
    val target: Any,
    val action: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (action) {
            // Fades the lyric line's root to full opacity over 180 ms.
            0 -> {
                (target as LyricRenderer.Line).root.animate().alpha(1f).setDuration(180).start()
                return Unit
            }

            1 -> {
                val view = target as AiMusicDetailStreamingLoadingView
                // The animator is returned without being started. It turns the progress view one
                // full circle every 1200 ms at a constant rate and repeats forever, so whoever
                // starts it must also cancel it.
                return ObjectAnimator.ofFloat(view.binding.progressView, "rotation", 0f, 360f).apply {
                    duration = 1200
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
            }

            2 -> {
                val view = target as AiMusicLiveReviewView
                // Both ring sets run together. The outer ring animates scale X and Y with 0.86 and
                // 1.18 and alpha with 0.9 and 0.15. The middle ring uses 0.94 and 1.08 for scale
                // and 1 and 0.55 for alpha. Duration and repetition come from createPulseAnimator.
                return AnimatorSet().apply {
                    playTogether(
                        AnimatorSet().apply {
                            playTogether(
                                AiMusicLiveReviewView.createPulseAnimator(view.binding.viewLiveRingOuter, View.SCALE_X, 0.86f, 1.18f),
                                AiMusicLiveReviewView.createPulseAnimator(view.binding.viewLiveRingOuter, View.SCALE_Y, 0.86f, 1.18f),
                                AiMusicLiveReviewView.createPulseAnimator(view.binding.viewLiveRingOuter, View.ALPHA, 0.9f, 0.15f)
                            )
                        },
                        AnimatorSet().apply {
                            playTogether(
                                AiMusicLiveReviewView.createPulseAnimator(view.binding.viewLiveRingMiddle, View.SCALE_X, 0.94f, 1.08f),
                                AiMusicLiveReviewView.createPulseAnimator(view.binding.viewLiveRingMiddle, View.SCALE_Y, 0.94f, 1.08f),
                                AiMusicLiveReviewView.createPulseAnimator(view.binding.viewLiveRingMiddle, View.ALPHA, 1f, 0.55f)
                            )
                        }
                    )
                }
            }

            3 -> {
                val view = target as AiMvCreateVisualStyleView
                // random() throws NoSuchElementException if the style list is empty.
                val styleContent = view.styleProvider.styles.random().desc
                view.binding.etStyleDesc.setText(styleContent)
                // Puts the cursor after the inserted description.
                view.binding.etStyleDesc.setSelection(styleContent.length)
                return Unit
            }

            4 -> {
                return CommonExoplayer(target as Context)
            }

            5 -> {
                return CreateAiMusicByLyricSingerView.createAdapter(target as CreateAiMusicByLyricSingerView)
            }

            else -> {
                val launcher = target as ActivityResultLauncher<Array<String>>
                launcher.launch(arrayOf("*/*"))
                return Unit
            }
        }
    }
}
