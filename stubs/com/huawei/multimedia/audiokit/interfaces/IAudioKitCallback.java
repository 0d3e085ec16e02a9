// Stand-in for the Huawei Audio Kit com.huawei.multimedia.audiokit (not served): only the members this app calls.
package com.huawei.multimedia.audiokit.interfaces;

/** Told how connecting to the audio service went (0 connected, 2 not available, 1000 feature ready). */
public interface IAudioKitCallback {
    void onResult(int resultType);
}
