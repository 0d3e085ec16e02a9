/*
 * Drives the HwAudioKit karaoke feature through the callback this object registers in its
 * constructor. onResult advances the status: event 0 creates the feature object, and event 1000
 * marks it ready and applies the default vocal volume and enabled state. Other outcomes mark the
 * feature unsupported or failed. setEnabled and setVocalVolume do nothing until the ready event
 * arrives, while start and stop run a KaraokePlayer whatever the feature's state.
 */
package com.galnelio.createmusic.audio.karaoke.Huawei;

import android.media.AudioFormat;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.audio.karaoke.BaseKaraoke;
import com.galnelio.createmusic.audio.karaoke.KaraokePlayer;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.huawei.multimedia.audiokit.interfaces.IAudioKitCallback;

public class HuaweiKaraoke extends BaseKaraoke implements IAudioKitCallback {

    public HwAudioKit audioKit;
    public HwAudioKaraokeFeatureKit karaokeFeature;

    public boolean featureReady = false;
    public KaraokePlayer player;
    public int vocalVolume;
    public enum Result {
        OPERA_SUCCESS,
        DEVICE_NOT_AVAILBLE,
        OPERA_FAILED
    }

    public HuaweiKaraoke() {
        audioKit = new HwAudioKit(CTMApplication.getContext(), this);
        audioKit.initialize();
    }

    @Override
    public void setEnabled(boolean enable) {
        enableKaraokeFeature(enable);
    }

    @Override
    public void start() {
        if (player == null) {
            player = new KaraokePlayer(AudioFormat.CHANNEL_OUT_STEREO);
        }

        if (!player.isPlaying()) {
            player.start2();
        }
    }

    @Override
    public void setVocalVolume(int volume) {
        // The volume is recorded only when it is actually sent to the feature.
        if (karaokeFeature != null && featureReady) {
            vocalVolume = volume;
            karaokeFeature.setParameter(HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE, volume);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
        }
    }

    /**
     * Acts only when status is KARAOKE_ENABLED or KARAOKE_DISABLED; otherwise, or before the
     * feature is ready, it returns OPERA_FAILED. Any failing call leaves the status disabled.
     * Enabling with error code 1806 sets KARAOKE_DISABLED and returns DEVICE_NOT_AVAILBLE, while
     * disabling with code 0 returns OPERA_SUCCESS.
     */
    public final Result enableKaraokeFeature(boolean enable) {
        Result res = Result.OPERA_FAILED;

        if (karaokeFeature == null || !featureReady)
            return res;

        if (this.status.equals(Status.KARAOKE_ENABLED) || this.status.equals(Status.KARAOKE_DISABLED)) {
            int errorCode = karaokeFeature.enableKaraokeFeature(enable);
            if (enable && errorCode == 0) {
                this.status = Status.KARAOKE_ENABLED;
            } else {
                this.status = Status.KARAOKE_DISABLED;
            }

            if (errorCode == 0) {
                res = Result.OPERA_SUCCESS;
            } else if(errorCode == 1805 || errorCode == 1806 || errorCode == 1808){
                res = Result.DEVICE_NOT_AVAILBLE;
            }else{
                res = Result.OPERA_FAILED;
            }
        }

        return res;
    }

    @Override
    public void onResult(int eventCode) {
        switch (eventCode) {
            case 0:
                if (audioKit != null && audioKit.isFeatureSupported(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE)) {
                    karaokeFeature = (HwAudioKaraokeFeatureKit) audioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
                } else {
                    status = Status.NOT_SUPPORTED;
                }
                break;
            case 2:
                status = Status.NOT_SUPPORTED;
                break;
            case 1000:
                // Set first so that the setVocalVolume and enableKaraokeFeature calls below pass
                // their readiness checks. For the same reason, status becomes KARAOKE_DISABLED
                // before enabling, so the status check in enableKaraokeFeature succeeds.
                featureReady = true;
                if (karaokeFeature != null && karaokeFeature.isKaraokeFeatureSupport()) {
                    status = Status.KARAOKE_DISABLED;
                    setVocalVolume(defaultVocalVolume);
                    enableKaraokeFeature(defaultEnabled);
                } else {
                    status = Status.NOT_SUPPORTED;
                }
                break;
            default:
                status = Status.INITIALIZE_FAILED;
                break;
        }
    }
}
