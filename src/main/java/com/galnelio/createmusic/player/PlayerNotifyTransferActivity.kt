/*
 * Opens the work detail screen at the current playback position when some music is loaded, then
 * finishes at once, so the activity never stays on screen itself.
 */
package com.galnelio.createmusic.player

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galnelio.createmusic.work.activity.WorkDetailActivity

class PlayerNotifyTransferActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (MusicPlaybackController.getCurrentMusic() != null) {
            WorkDetailActivity.startAtCurrentPosition(this)
        }

        finish()
    }
}
