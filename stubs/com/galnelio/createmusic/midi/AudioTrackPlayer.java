// Stand-in for src/main's AudioTrackPlayer (its native methods live in libcreatemusic, JNI, which can't load on the JVM): the same class, the native methods kept in LibCreateMusic; the PCM it writes is the accompaniment with the melody and the keys held down, as LibCreateMusic mixes them.
package com.galnelio.createmusic.midi;

import android.media.AudioTrack;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Playback thread feeding PCM from pcmBuffer to an AudioTrack; starts paused until paused is
 * cleared.
 */
public class AudioTrackPlayer extends Thread {
    public interface RawPlayerListener {
        void onBufferReady();

        void onProgress(long progress);

        void onPlaybackChanged(boolean isPlaying);
    }

    // AudioTrack对象
    public AudioTrack audioTrack;

    // PCM播放回调
    public RawPlayerListener listener = null;

    public int drawDuration = 0;
    public byte[] pcmBuffer;
    public long totalBytes = 0;
    public long playedBytes = 0;
    public float volume = 1.0f;

    public double timeScale;

    public final AtomicBoolean paused = new AtomicBoolean(true);
    public final AtomicBoolean playing = new AtomicBoolean(false);
    private boolean isMusicPCMReady() { return LibCreateMusic.musicReady(); }
    private void deleteBuffer() { LibCreateMusic.deleteMusic(); }
    private void setDrawMusicDuration(int drawMusicDuration) { LibCreateMusic.drawDurationMs = drawMusicDuration; }
    /**
     * Positions and lengths are in 16-bit samples, hence the byte counts halved by callers.
     */
    private void applyVolum(byte[] data, long position, long length, int icVolum,int pcVelocity) {
        LibCreateMusic.mix(data, position, length, icVolum, pcVelocity);
    }

    public boolean isRunning() { return !paused.get(); }

    public void setDrawDuration(int duration) { drawDuration = duration; setDrawMusicDuration(duration); }

    /**
     * Ends the loop on its next pass; the track is stopped and released by the thread itself.
     */
    public void stopPlayback() {
        playing.set(false);
        deleteBuffer();
    }

    public void run() {
        // Exits silently if the track is unusable or native PCM is not ready; playing stays false.
        if (audioTrack == null || audioTrack.getState() != AudioTrack.STATE_INITIALIZED) return;
        if (!isMusicPCMReady()) return;

        setPriority(MAX_PRIORITY);
        playing.set(true);
        audioTrack.play();

        while (playing.get()) {
            if (paused.get()) {
                try { // when paused, sleep
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                if(listener != null)
                    listener.onProgress((long)(timeScale * (playedBytes / 2)));

                // Final partial chunk: only the remaining bytes are volume-adjusted and written.
                if (totalBytes - playedBytes <= pcmBuffer.length && totalBytes - playedBytes > 0) {

                    applyVolum(pcmBuffer,playedBytes / 2, (totalBytes - playedBytes) / 2, (int) (127 * volume),MidiDriver.getInstance().velocity);
                    // Writes are skipped if the track is not playing, yet playedBytes still
                    // advances.
                    if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        audioTrack.write(pcmBuffer, 0, (int) (totalBytes - playedBytes));
                    }

                    // Reaching the end pauses instead of stopping, so the thread stays alive for
                    // replay.
                    playedBytes += (totalBytes - playedBytes);

                    if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                        paused.set(true);
                        if(listener != null)
                            listener.onPlaybackChanged(false);
                    }

                    if(listener != null)
                        listener.onBufferReady();

                    continue;
                } else if (totalBytes - playedBytes <= pcmBuffer.length) {
                    continue;
                }

                // Full chunk; pcmBuffer is reused and rewritten by the native call before each
                // write.
                applyVolum(pcmBuffer,playedBytes / 2,pcmBuffer.length / 2,(int)(127 * volume),MidiDriver.getInstance().velocity);
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.write(pcmBuffer, 0, pcmBuffer.length);
                }

                playedBytes += pcmBuffer.length;
            }
        }

        // Reached only after stopPlayback clears playing; the track cannot be reused afterwards.
        audioTrack.stop();
        audioTrack.release();
        audioTrack = null;

        if(listener != null)
            listener.onPlaybackChanged(false);
    }
}
