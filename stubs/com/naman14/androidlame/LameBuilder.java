// Stand-in for AndroidLame (com.naman14.androidlame, not served; the real one is a JNI LAME wrapper): only the members this app calls.
package com.naman14.androidlame;

/** Encoder settings. a: input sample rate, b: output sample rate, c: output bitrate (kbps), d: channels, e: quality, g: mode. */
public class LameBuilder {
    public enum Mode {
        STEREO, JSTEREO, MONO, DEFAULT
    }

    public int a = 44100;
    public int b = 0;
    public int c = 128;
    public int d = 2;
    public int e = 5;
    public Mode g = Mode.DEFAULT;

    public LameBuilder setInSampleRate(int inSampleRate) {
        this.a = inSampleRate;
        return this;
    }

    public LameBuilder setOutBitrate(int bitrate) {
        this.c = bitrate;
        return this;
    }

    public LameBuilder setOutChannels(int channels) {
        this.d = channels;
        return this;
    }

    public LameBuilder setQuality(int quality) {
        this.e = quality;
        return this;
    }

    public LameBuilder setMode(Mode mode) {
        this.g = mode;
        return this;
    }

    public AndroidLame build() {
        return new AndroidLame(this);
    }
}
