/*
 * Runs one of two deferred UI actions on the object it holds. Kind 6 hides the play icon and
 * progress view of a video player's binding. Any other kind focuses the lyric input and shows the
 * soft keyboard.
 */
package androidx.constraintlayout.helper.widget

import android.view.View
import com.galnelio.createmusic.common.view.CommonVideoPlayerView
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.utils.UiUtil

/**
 * App runnable whose behaviour is selected by [kind]; [target] is the object it acts on.
 * 6: hides the play icon and progress of the video player view [target] (posted 5 s after playback
 * starts).
 * 9: focuses the lyric input of [target] and opens the keyboard, once the input is laid out.
 */
class DeferredViewRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            6 -> (target as CommonVideoPlayerView).binding.apply {
                vcpvPlayIcon.visibility = View.GONE
                progressView.visibility = View.GONE
            }
            else -> with(target as LyricAiCreateActivity) {
                binding.lyricEditText.requestFocus()
                UiUtil.showSoftInput(binding.lyricEditText, this)
            }
        }
    }
}
