/*
 * Shadows AudioManager.getProperty so that reads of the output sample rate and frames per buffer
 * return 44100 and 256. RecordingTest installs this shadow through @Config.
 */
package com.galnelio.createmusic.work;

import android.media.AudioManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

/** A device's audio output properties (Robolectric reports none), as a phone at 44.1 kHz would. */
@Implements(AudioManager.class)
public class DeviceAudioShadow extends ShadowAudioManager {

    @Implementation
    protected String getProperty(String key) {
        if (AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key)) {
            return "44100";
        }
        if (AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key)) {
            return "256";
        }
        // Any other key returns null, the same result getProperty gives for an undefined property.
        return null;
    }
}
