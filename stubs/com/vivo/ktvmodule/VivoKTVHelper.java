// Stand-in for the vivo karaoke helper com.vivo.ktvmodule (not served): only the members this app calls.
package com.vivo.ktvmodule;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

/**
 * vivo's in-ear monitoring, driven through AudioManager parameters. Supported only where the audio HAL
 * answers "vivo_ktv_mic_type"; elsewhere isDeviceSupportKaraoke() is false and the app leaves karaoke off.
 * g(mode): the one call whose name in the library is not known (setPreModeParam or setVoiceOutParam); it sets
 * the record source.
 */
public class VivoKTVHelper {
    private static VivoKTVHelper instance;
    private final AudioManager audioManager;

    private VivoKTVHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized VivoKTVHelper getInstance(Context context) {
        if (instance == null) instance = new VivoKTVHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    public boolean isDeviceSupportKaraoke() {
        if (audioManager == null) return false;
        String v = audioManager.getParameters("vivo_ktv_mic_type");
        return !TextUtils.isEmpty(v) && !v.endsWith("=");
    }

    private void set(String key, int value) {
        if (audioManager != null) audioManager.setParameters(key + "=" + value);
    }

    public void closeKTVDevice() {
        set("vivo_ktv_mode", 0);
    }

    public void openKTVDevice() {
        set("vivo_ktv_mode", 1);
    }

    public void setMicVolParam(int volume) {
        set("vivo_ktv_volume_mic", volume);
    }

    public void setPlayFeedbackParam(int feedback) {
        set("vivo_ktv_play_source", feedback);
    }

    public void g(int mode) {
        set("vivo_ktv_rec_source", mode);
    }
}
