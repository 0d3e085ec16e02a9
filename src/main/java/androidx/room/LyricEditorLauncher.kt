/*
 * Builds an explicit intent from the host activity to LyricAddActivity that carries the input
 * view's current lyric title and lyric, then hands it to an activity-result launcher. Every kind
 * takes this path, and the call returns Unit. inputView is cast first, then launcher, then host,
 * so a mismatched type throws before anything launches.
 */
package androidx.room

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.galnelio.createmusic.common.base.BaseActivity
import com.galnelio.createmusic.createcenter.activity.LyricAddActivity
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView

/**
 * Dispatches on kind so one class can carry two different no-argument callbacks; any kind other
 * than 0 takes the lyric-editor branch.
 */
class LyricEditorLauncher(
    val host: Any?,
    val launcher: Any?,
    val inputView: Any?,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // Kind 0 was a Room connection-manager lambda merged into this class; Room serves it itself.
            else -> {
                // Opens the lyric editor with the view's current title and lyric; only the extras
                // and the launcher decide what the editor receives.
                val newTitle = (inputView as CustomMusicInputView).inputData.lyricTitle
                // The generic type is unchecked, so only the ActivityResultLauncher type itself is
                // verified here.
                val startForResult = launcher as ActivityResultLauncher<Intent>
                // inputData is read a second time here, separately from the title read above.
                val newLyric = inputView.inputData.lyric

                // The cast requires host to be a BaseActivity; any other value throws
                // ClassCastException before the launch.
                Intent(host as BaseActivity<*>, LyricAddActivity::class.java).apply {
                    // Either extra may be null if the input view holds no title or lyric yet.
                    putExtra("key_title", newTitle)
                    putExtra("key_lyric", newLyric)
                }.also {
                    // The result arrives through the launcher's registered callback, not through
                    // this return value.
                    startForResult.launch(it)
                }
                // Unit is returned as soon as the launch has been requested.
                return Unit
            }
        }
    }
}
