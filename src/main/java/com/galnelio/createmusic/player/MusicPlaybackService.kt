/*
 * Hosts the actual ExoPlayer inside a MediaSessionService, which MusicPlaybackController reaches
 * through a SessionToken naming this class. onCreate builds the player for music playback, with
 * automatic audio-focus handling and a pause when output becomes noisy. It then wraps the player
 * in a session whose activity opens PlayerNotifyTransferActivity. Every controller receives that
 * same session, and onDestroy releases the player and then the session.
 */
package com.galnelio.createmusic.player

import android.app.PendingIntent
import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService

class MusicPlaybackService : MediaSessionService() {

    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .build()
        // The same request code with FLAG_UPDATE_CURRENT reuses one PendingIntent, and
        // FLAG_IMMUTABLE stops receivers from altering it.
        val openAppIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, PlayerNotifyTransferActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        mediaSession = MediaSession.Builder(this, player)
            .setSessionActivity(openAppIntent)
            .build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        // Null only before onCreate or after onDestroy.
        return mediaSession
    }

    override fun onDestroy() {
        mediaSession?.run {
            // Releasing a MediaSession does not release its player, so the player is released
            // explicitly first.
            player.release()
            release()
        }
        mediaSession = null
        super.onDestroy()
    }
}
