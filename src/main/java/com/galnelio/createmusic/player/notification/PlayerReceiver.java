/*
 * Turns broadcast actions into calls on the shared PlayerMusicManager singleton: a play/pause
 * toggle, previous, next, and opening the mini player screen. Nothing happens when AppRuntime
 * reports the app is not running or when the intent carries no action.
 */
package com.galnelio.createmusic.player.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.galnelio.createmusic.player.manager.PlayerMusicManager;
import com.galnelio.createmusic.push.AppRuntime;
import com.galnelio.createmusic.work.activity.WorkDetailMiniPlayerActivity;

public class PlayerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //广播接收相关代码
        if (!AppRuntime.isRunning()) return;
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;
        // An action that matches no case falls through the switch with no effect.
        switch (action) {
            // Play and pause share one branch, and the "type" extra decides what happens, not the
            // action. "resume" resumes and "pause" pauses; any other or missing value does
            // nothing.
            case "com.galnelio.createmusic.action.play":
            case "com.galnelio.createmusic.action.pause":
                String type = intent.getStringExtra("type");
                if (!TextUtils.isEmpty(type)) {
                    if (TextUtils.equals(type, "resume")) {
                        PlayerMusicManager.INSTANCE.getPlayer().resume();
                    } else if (TextUtils.equals(type, "pause")) {
                        PlayerMusicManager.INSTANCE.getPlayer().pause();
                    }
                }
                break;
            case "com.galnelio.createmusic.action.prev":
                PlayerMusicManager.INSTANCE.playPrevious();
                break;
            case "com.galnelio.createmusic.action.next":
                PlayerMusicManager.INSTANCE.playNext(false);
                break;
            case "com.galnelio.createmusic.action.activity":
                // Before Android 12 (API level S), the system dialogs such as the notification
                // shade are closed so the opened screen is visible. On S and later, apps are
                // restricted from sending this broadcast, so it is skipped there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }
                //打开播放器界面
                WorkDetailMiniPlayerActivity.launch(context, null, PlayerMusicManager.INSTANCE.currentIndex());
                break;
        }
    }
}
