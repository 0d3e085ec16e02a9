/*
 * Observes view model values for the lyric scroll content view and acts on its
 * RecordingLyricScrollView. With action 0, a true value advances to the next lyric, stores the
 * player position as its timing and animates the scroll there. Any other action reads the value as
 * an Int and rebuilds the render helper when it equals 2. Both branches do nothing while
 * view.workProject is null, and the first one also needs custom lyric timings.
 */
package com.galnelio.createmusic.work.view

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import com.galnelio.createmusic.record.model.LyricRenderHelper
import com.galnelio.createmusic.record.view.EditLyricItemView

class ContentChangeObserver(
    private val view: RecordingLyricScrollContentView, private val action: Int
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                // The cast requires a non-null Boolean, since null or another type throws; false
                // is ignored.
                if (it as Boolean) {
                    if (view.workProject != null) {
                        with(view.binding.lyricScrollView) {
                            if (view.workProject!!.customLyricTimings != null) {
                                val workProject = view.workProject!!
                                this.updateEnterIcons()
                                // The shared index is advanced first and then copied to the scroll
                                // view, so every step below works on the new line.
                                viewModel.currentIndex++
                                this.currentIndex = viewModel.currentIndex
                                val lyricTimings = workProject.customLyricTimings!!
                                if (viewModel.currentIndex < lyricTimings.size) {
                                    // The recording player takes priority over the ExoPlayer, and
                                    // with neither player the timing falls back to 0.
                                    val ms = when {
                                        viewModel.recordingPlayer != null -> viewModel.recordingPlayer!!.position
                                        viewModel.exoPlayer != null -> viewModel.exoPlayer!!.getPosition()
                                        else -> 0L
                                    }
                                    // Dividing by 1000 turns 12500 into 12.5. An index past the
                                    // end of the timings list is left unrecorded.
                                    val currentLyricTiming = ms / 1000f
                                    lyricTimings[viewModel.currentIndex] = currentLyricTiming
                                }
                                val startValue = view.binding.lyricScrollView.scrollY
                                // The target offset is item height plus top margin, times the
                                // index, for example (120 + 20) * 3 = 420, measured from the item
                                // at the new index.
                                val endValue = ((lyricItemViews[viewModel.currentIndex] as EditLyricItemView).height + (lyricItemViews[viewModel.currentIndex] as EditLyricItemView).layoutParams.let {
                                    it as LinearLayout.LayoutParams
                                    it.topMargin
                                }) * viewModel.currentIndex
                                val animator =
                                    ValueAnimator.ofInt(startValue, endValue).setDuration(300)
                                animator.interpolator = LinearInterpolator()
                                animator.start()
                                animator.addUpdateListener(
                                    RecordingLyricScrollUpdateListener(
                                        this,
                                        1
                                    )
                                )
                                // Once the new index reaches the last sentence, isUserScrolling is
                                // set to true.
                                if (viewModel.currentIndex >= renderHelper!!.lyric.sentences.size - 1) {
                                    viewModel.isUserScrolling.value = true
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                if (it as Int? == 2) {
                    if (view.workProject != null) {
                        view.binding.lyricScrollView.renderHelper = LyricRenderHelper(
                            view.workProject!!.lyric, view.workProject!!.song, view.workProject!!.customLyricTimings
                        )
                    }
                }
            }
        }
    }

}
