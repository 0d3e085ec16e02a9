package com.galnelio.createmusic.exoplayer;

/**
 * Every callback is a no-op, so subclasses override only what they need.
 */
public abstract class ExoPlayerListenerAdapter implements ExoMediaPlayer.ExoPlayerListener {
    @Override
    public void onCompletion() {}
    @Override
    public void onPlayingChanged(boolean playWhenReady) {}

    @Override
    public void onProgress(long position) {}

    /** PCM samples of the playing audio (left/right channels); not produced by this player. */
    public void onPcmData(double[] left, double[] right) {}

    public void onVideoSizeChanged(androidx.media3.common.VideoSize videoSize) {}
}
