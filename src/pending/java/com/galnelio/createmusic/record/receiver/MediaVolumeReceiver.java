/*
 * Broadcast receiver that, on each intent it receives, reads the current music-stream volume from
 * the system AudioManager and stores it in the AudioEngine through saveOSVolume.
 */
package com.galnelio.createmusic.record.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.galnelio.createmusic.audio.AudioEngine;

public class MediaVolumeReceiver extends BroadcastReceiver {
    public final AudioEngine audioEngine;
    public final AudioManager audioManager;

    public MediaVolumeReceiver(AudioEngine audioEngine, Context context) {
        this.audioEngine = audioEngine;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no engine the broadcast is simply ignored.
        if (audioEngine != null) {
            // The volume is a step index from 0 up to getStreamMaxVolume(STREAM_MUSIC), not a
            // percentage.
            int mediaVolume  = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC); // 获取媒体音量
            audioEngine.saveOSVolume(mediaVolume);

        }
    }
}
