/*
 * Plays a continuous stream of zero-filled 16-bit PCM at 44100 Hz through an AudioTrack on a
 * background PlaybackThread. start2 launches at most one thread. stop signals the thread and drops
 * the reference, so a later start2 creates a fresh one, while the old thread stops, flushes and
 * releases its own track.
 */
package com.galnelio.createmusic.audio.karaoke;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class KaraokePlayer {

    public final int sampleRate = 44100;
    public final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public boolean playing;

    public PlaybackThread playbackThread;

    public final int channelConfig;
    public final int bufferSize;

    public KaraokePlayer(int channelConfig) {
        this.channelConfig = channelConfig;
        this.playing = false;
        // This minimum size is used for both the track and the write buffer.
        this.bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }


    public boolean isPlaying() {
        return playing;
    }

    public void start2() {
        if (playing)
            return;

        if (playbackThread == null) {
            playing = true;
            playbackThread = new PlaybackThread();
            playbackThread.start();
        }
    }

    public void stop() {
        if (playbackThread != null) {
            playing = false;
            playbackThread.requestStop();
            playbackThread = null;
        }
    }

    public class PlaybackThread extends Thread {

        public boolean stopRequested = false;

        /**
         * Sets the flag and interrupts the thread. The run loop checks both, so either one ends it
         * after the current write returns.
         */
        public synchronized void requestStop() {
            try {
                notify();
                stopRequested = true;
                interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate,
                    channelConfig, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize, AudioTrack.MODE_STREAM);

            audioTrack.play();
            byte[] buffer = new byte[bufferSize];
            while (!stopRequested && !isInterrupted()) {
                try {
                    audioTrack.write(buffer, 0, buffer.length);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Leaving the loop on an error still reaches the stop, flush and release
                    // below.
                    break;
                }
            }

            audioTrack.stop();
            audioTrack.flush();
            audioTrack.release();
        }
    }
}
