// Stand-in for the Huawei Audio Kit com.huawei.multimedia.audiokit (not served): only the members this app calls.
package com.huawei.multimedia.audiokit.interfaces;

/** Karaoke in-ear monitoring; only Huawei's audio service provides it, so here it is never supported. */
public class HwAudioKaraokeFeatureKit {
    public static final int ERROR_NOT_SUPPORTED = -2;

    public enum ParameName {
        CMD_SET_AUDIO_EFFECT_MODE_BASE, CMD_SET_VOCAL_VOLUME_BASE, CMD_SET_VOCAL_EQUALIZER_MODE
    }

    HwAudioKaraokeFeatureKit() {
    }

    public boolean isKaraokeFeatureSupport() {
        return false;
    }

    public int enableKaraokeFeature(boolean enable) {
        return ERROR_NOT_SUPPORTED;
    }

    public int setParameter(ParameName name, int value) {
        return ERROR_NOT_SUPPORTED;
    }
}
