/*
 * Abstract karaoke contract: subclasses start and stop the effect, switch it on or off, set vocal
 * volume, and report their state through status, which starts UNINITIALIZED.
 */
package com.galnelio.createmusic.audio.karaoke;

public abstract class BaseKaraoke {
    public enum Status {
        UNINITIALIZED,
        NOT_SUPPORTED,
        INITIALIZE_FAILED,
        KARAOKE_ENABLED,
        KARAOKE_DISABLED
    }

    public Status status = Status.UNINITIALIZED;
    public int defaultVocalVolume;
    public boolean defaultEnabled;

    public abstract void setEnabled(boolean enable);

    public abstract void start();

    public abstract void setVocalVolume(int volume);

    public abstract void stop();
}
