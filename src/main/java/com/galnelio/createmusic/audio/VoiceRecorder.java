package com.galnelio.createmusic.audio;

public class VoiceRecorder {
    /**
     * Always 0; it is set before the native library loads.
     */
    public static final int recordingState;

    static {
        recordingState = 0;
        System.loadLibrary("createmusic");
    }
}
