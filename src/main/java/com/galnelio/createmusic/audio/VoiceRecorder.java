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

    static class LoadLibraryRunnable implements Runnable
    {
        @Override // java.lang.Runnable
        public final void run() {
            // reading the field initializes VoiceRecorder, which loads the native library
            int state = VoiceRecorder.recordingState;
            // Throwing null raises NullPointerException, so run never returns normally.
            throw null;
        }
    }
}
