// Stand-in for AndroidLame (com.naman14.androidlame, not served; the real one is a JNI LAME wrapper): only the members this app calls.
package com.naman14.androidlame;

/** Encoder settings: input and output sample rate, output bitrate (kbps), channels, quality, mode. */
public class LameBuilder {
    public enum Mode {
        STEREO, JSTEREO, MONO, DEFAULT
    }

    public int inSampleRate = 44100;
    public int outSampleRate = 0;
    public int outBitrate = 128;
    public int outChannel = 2;
    public int quality = 5;
    public Mode mode = Mode.DEFAULT;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.inSampleRate = inSampleRate;
        return this;
    }

    public LameBuilder setOutBitrate(int bitrate) {
        this.outBitrate = bitrate;
        return this;
    }

    public LameBuilder setOutChannels(int channels) {
        this.outChannel = channels;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public LameBuilder setMode(Mode mode) {
        this.mode = mode;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
