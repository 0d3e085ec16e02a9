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
}
