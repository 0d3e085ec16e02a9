package com.galnelio.createmusic.audio;

class VoiceRecorder$1 implements Runnable
{
    @Override // java.lang.Runnable
    public final void run() {
        // reading the field initializes VoiceRecorder, which loads the native library
        int state = VoiceRecorder.recordingState;
        // Throwing null raises NullPointerException, so run never returns normally.
        throw null;
    }
}
