/*
 * Handles clicks for three controls on the continue-writing screen, chosen by the type code given
 * at construction. Type 0 toggles the activity's player, type 1 opens the lyric screen with the
 * current model and start position, and any other value shows the help dialog.
 */
package com.galnelio.createmusic.createcenter.activity

import android.content.Intent
import android.view.View
import com.galnelio.createmusic.R
import com.galnelio.createmusic.createcenter.dialog.AiMusicModifyHelpDialog

class AiMusicContinueClickListener(
    @JvmField val activity: AiMusicContinueToWriteActivity,
    @JvmField val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A null player makes this check false and the play call a no-op, so the click
                // then does nothing.
                if (activity.player?.isPlaying() == true) {
                    activity.player?.pause()
                } else {
                    activity.player?.play()
                }
            }
            1 -> {
                val intent = Intent(activity, AiMusicContinueToWriteLyricActivity::class.java)
                intent.putExtra("key_ai_music", activity.model)
                // Before any seek, the lyric screen is told to start from 0.
                intent.putExtra("key_start_time", activity.seekPosition ?: 0L)
                activity.startActivity(intent)
            }
            else -> {
                AiMusicModifyHelpDialog(activity, R.drawable.img_ai_music_continue_help).show()
            }
        }
    }
}
