/*
 * Hosts background playback without holding any playback state itself. A start command brings it
 * into the foreground through the play notification. Destroying the service stops the shared
 * player and hides that notification. onBind returns a bare Binder that exposes no methods to
 * clients.
 */
package com.galnelio.createmusic.player

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.galnelio.createmusic.player.manager.PlayerMusicManager

/**
 * @Description 播放器服务
 *
 * 播放控制由 [PlayerMusicManager] 负责；播放状态通知由 [PlayNotificationManager] 负责。
 */
class MusicPlayerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = Binder()

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        PlayerMusicManager.getPlayer().stop()
        PlayNotificationManager.getInstance().hideNotification()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // This runs on every start command, which matches PlayManager using startForegroundService
        // on Android O and later.
        PlayNotificationManager.getInstance().enterForeground(this)
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // If the task is swiped away during playback, the player is stopped. If it is idle, the
        // notification is hidden, but only on Android 7.1 and later.
        if (PlayerMusicManager.getPlayer().isPlaying) {
            PlayerMusicManager.getPlayer().stop()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                PlayNotificationManager.getInstance().hideNotification()
            }
        }
    }
}
