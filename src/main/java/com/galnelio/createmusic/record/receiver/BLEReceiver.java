/*
 * Broadcast receiver that stops the Bluetooth SCO audio link each time it is triggered, using the
 * AudioManager passed to its constructor along with an AudioEngine and a Context.
 */
package com.galnelio.createmusic.record.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.galnelio.createmusic.audio.AudioEngine;

public class BLEReceiver extends BroadcastReceiver {

    public AudioManager audioManager;
    public AudioEngine audioEngine;
    public Context context;

    public BLEReceiver(AudioManager audioManager, AudioEngine audioEngine, Context context) {
        this.audioManager = audioManager;
        this.audioEngine = audioEngine;
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs for every delivered intent without checking its action, so the intent filter
        // it is registered with alone decides when SCO is stopped.
        audioManager.stopBluetoothSco();
        BLEReceiver.class.toString();
        new StringBuilder().append(".................. BLE SCO ").append(audioManager.isBluetoothScoOn());
    }


}
