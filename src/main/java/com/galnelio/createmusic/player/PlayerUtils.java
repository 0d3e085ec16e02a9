/*
 * Mirrors the player's current track into the notification, hiding it when no track is current.
 */
package com.galnelio.createmusic.player;

import com.galnelio.createmusic.player.manager.PlayerMusicManager;

public class PlayerUtils {

    /**
     * 根据播放器当前状态同步 Notification
     */
    public static void syncNotificationWithPlayer() {
        MusicModel current = PlayerMusicManager.INSTANCE.getCurrentMusic();
        // A current track is shown, or rebuilt if the notification was cleared.
        if (current != null) {
            PlayNotificationManager.getInstance().showNotification(current);
        } else {
            PlayNotificationManager.getInstance().hideNotification();
        }
    }
}
