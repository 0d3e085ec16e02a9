// Stand-in for the Huawei Audio Kit com.huawei.multimedia.audiokit (not served): only the members this app calls.
package com.huawei.multimedia.audiokit.interfaces;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Connects to Huawei's audio service, which this device does not have: initialize reports 2 (not available). */
public class HwAudioKit {
    public static final int AUDIO_SERVICE_NOT_AVAILABLE = 2;

    public enum FeatureType {
        HWAUDIO_FEATURE_KARAOKE
    }

    private final Context context;
    private final IAudioKitCallback callback;

    public HwAudioKit(Context context, IAudioKitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void initialize() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onResult(AUDIO_SERVICE_NOT_AVAILABLE);
        });
    }

    public boolean isFeatureSupported(FeatureType type) {
        return false;
    }

    /** No feature can be created without the service. */
    public Object createFeature(FeatureType type) {
        return null;
    }
}
