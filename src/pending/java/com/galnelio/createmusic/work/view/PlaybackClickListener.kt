/*
 * Handles taps on playback control buttons, with the button chosen once by [type]. Each branch
 * first passes a string to the view's callback, if one is set, and then skips tracks, switches the
 * play mode or opens the mini play list.
 */
package com.galnelio.createmusic.work.view

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galnelio.createmusic.player.MusicPlaybackController
import com.galnelio.createmusic.player.fragment.PlayMiniListFragment
import com.galnelio.createmusic.player.manager.PlayModeManager
import com.galnelio.createmusic.utils.ext.findActivity

/**
 * OnClickListener for the buttons of MyWorkDetailPlaybackControlsView.
 * [type] selects the button.
 */
class PlaybackClickListener(
        val playbackView: MyWorkDetailPlaybackControlsView,
        val context: Context,
        val type: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                playbackView.callback?.invoke(context.getString(2131952546))

                MusicPlaybackController.skipPrevious()
                // play() follows every skip, whatever the playback state was before.
                MusicPlaybackController.play()
            }
            1 -> {
                playbackView.callback?.invoke(context.getString(2131952544))

                MusicPlaybackController.skipNext()
                MusicPlaybackController.play()
            }
            2 -> {
                // Toggles play mode and updates the repeat button
                playbackView.callback?.invoke(context.getString(2131952808))

                PlayModeManager.togglePlayMode()
                // The mode is read after toggling, so the repeat button shows the new mode; only
                // the value 2 counts as repeating.
                val isRepeating = PlayModeManager.playMode == 2
                playbackView.setRepeatMode(isRepeating)
            }
            else -> {
                // Shows the mini play list fragment
                playbackView.callback?.invoke(context.getString(2131952810))

                // If no FragmentActivity is behind the context, the click only fires the callback.
                val activity = context.findActivity() as? FragmentActivity
                activity?.let {
                    val fragmentManager = it.supportFragmentManager
                    // Showing the dialog after the state is saved would fail, so the click is
                    // dropped then.
                    if (!fragmentManager.isStateSaved) {
                        val tag = "PlayMiniListFragment"
                        // The tag lookup stops a second tap from stacking another copy of the
                        // list.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            PlayMiniListFragment().show(fragmentManager, tag)
                        }
                    }
                }
            }
        }
    }
}
