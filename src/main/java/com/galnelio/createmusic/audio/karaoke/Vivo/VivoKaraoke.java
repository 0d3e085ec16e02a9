/*
 * Wraps VivoKTVHelper for karaoke. If the helper is missing or reports no karaoke support, the
 * constructor nulls it and sets NOT_SUPPORTED, which turns setEnabled and setVocalVolume into
 * no-ops. Otherwise the default volume and enabled state are applied at once. start and stop
 * manage a KaraokePlayer whether or not karaoke is supported.
 */
package com.galnelio.createmusic.audio.karaoke.Vivo;

import android.media.AudioFormat;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.audio.karaoke.BaseKaraoke;
import com.galnelio.createmusic.audio.karaoke.KaraokePlayer;
import com.vivo.ktvmodule.VivoKTVHelper;

public class VivoKaraoke extends BaseKaraoke {

    public VivoKTVHelper ktvHelper;

    public KaraokePlayer player = null;

    public VivoKaraoke() {
        ktvHelper = VivoKTVHelper.getInstance(CTMApplication.getContext());
        if (ktvHelper == null || !ktvHelper.isDeviceSupportKaraoke()) {
            ktvHelper = null;
            status = Status.NOT_SUPPORTED;
        } else {
            setVocalVolume(defaultVocalVolume);
            setEnabled(defaultEnabled);
        }
    }

    @Override
    public void setEnabled(boolean enable) {
        if (ktvHelper != null) {
            if (enable) {
                ktvHelper.setPlayFeedbackParam(1);
                ktvHelper.openKTVDevice();
                ktvHelper.g(0);
            } else {
                ktvHelper.closeKTVDevice();
            }


            // The status follows the requested state, not any result from the helper.
            if (enable) {
                status = Status.KARAOKE_ENABLED;
            } else {
                status = Status.KARAOKE_DISABLED;
            }
            new StringBuilder().append(status).append("");
        }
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
        if (ktvHelper != null) {
            // The compound assignment truncates back to int, so 50 becomes 7.5 and is stored as 7.
            volume *= 0.15;
            ktvHelper.setMicVolParam(volume);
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
}
