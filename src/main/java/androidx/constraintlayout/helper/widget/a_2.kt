package androidx.constraintlayout.helper.widget

import android.view.View
import com.galnelio.createmusic.common.view.CommonVideoPlayerView
import com.galnelio.createmusic.lyric.activity.LyricAiCreateActivity
import com.galnelio.createmusic.utils.UiUtil

/**
 * App runnable whose behaviour is selected by [a]; [b] is the object it acts on.
 * 6: hides the play icon and progress of the video player view [b] (posted 5 s after playback
 * starts).
 * 9: focuses the lyric input of [b] and opens the keyboard, once the input is laid out.
 */
class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {
    override fun run() {
        when (a) {
            6 -> (b as CommonVideoPlayerView).binding.apply {
                vcpvPlayIcon.visibility = View.GONE
                progressView.visibility = View.GONE
            }
            else -> with(b as LyricAiCreateActivity) {
                binding.lyricEditText.requestFocus()
                UiUtil.showSoftInput(binding.lyricEditText, this)
            }
        }
    }
}
