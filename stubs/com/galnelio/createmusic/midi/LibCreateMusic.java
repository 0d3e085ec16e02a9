// Stand-in for the state of the app's native library libcreatemusic (JNI, can't load on the JVM), shared by the stand-ins of MidiDriver, AudioTrackPlayer, MusicDecoder and MusicEncoder.
package com.galnelio.createmusic.midi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One engine per process, as the native library has. It keeps the decoded accompaniment PCM (16-bit, as the
 * decoder handed it over), the draw duration, the sound font and gain, and the MIDI melody track as built by
 * MidiDriver. In place of the sound font's synthesizer, each note of the track sounds as a plain sine tone at its
 * key's pitch from its on to its off beat (one beat is 500 ms, MIDI's default tempo of 120 BPM, counted from the
 * track's start in ms), at its velocity times the track's velocity (0..127); render and mix hand out the
 * accompaniment, scaled by the volume level (0..127), with the melody added, and mix (playback) adds the keys held
 * down as well.
 */
public final class LibCreateMusic {
    private LibCreateMusic() {
    }

    /** Sound font file given to midiInit / midiSetInstrument, null before init or after deinit. */
    public static String soundFont;
    public static float gain;
    public static int drawDurationMs;

    /** Accompaniment PCM (little-endian 16-bit, interleaved), null until a decoder hands it over. */
    public static short[] musicPcm;
    public static int musicChannels;
    public static int musicRate;

    /** The melody track of the last Midi2Mem call: MIDI keys with start/end in beats. */
    public static final List<int[]> trackKeys = new ArrayList<>();
    public static float[] onBeats = new float[0];
    public static float[] offBeats = new float[0];
    public static int[] velocities = new int[0];
    /** Song beats of the last merge of the melody into the music (mergeMidi2Music). */
    public static int mergedSongBeats = -1;
    /** Where the track starts in the music, in ms (the songBeats the app hands to Midi2Mem). */
    public static int trackStartMs;
    /** Keys sounding now (midiNoteOn without a midiNoteOff yet). */
    public static final List<Integer> keysDown = new CopyOnWriteArrayList<>();

    public static synchronized void setMusic(byte[] data, int channels, int rate, long size) {
        int n = (int) Math.min(size, data.length) / 2;
        short[] pcm = new short[n];
        for (int i = 0; i < n; i++) {
            pcm[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        musicPcm = pcm;
        musicChannels = channels;
        musicRate = rate;
    }

    public static synchronized void deleteMusic() {
        musicPcm = null;
    }

    public static synchronized boolean musicReady() {
        return musicPcm != null;
    }

    /** Writes {@code length} samples of the accompaniment, melody and held keys from sample {@code position} into {@code data} (bytes). */
    public static synchronized void mix(byte[] data, long position, long length, int level, int velocity) {
        for (int i = 0; i < length && 2 * i + 1 < data.length; i++) {
            long at = position + i;
            int s = music(at, level, velocity);
            for (int key : keysDown) {
                s = clip(s + (int) (tone(key, seconds(at)) * velocity / 127));
            }
            data[2 * i] = (byte) s;
            data[2 * i + 1] = (byte) (s >> 8);
        }
    }

    /** Fills {@code count} samples from sample {@code offset}; returns how many were left to give (0 at the end). */
    public static synchronized int render(short[] pcm, int offset, int count, int level, int velocity) {
        int total = totalSamples();
        int n = Math.max(0, Math.min(count, total - offset));
        for (int i = 0; i < n; i++) {
            pcm[i] = (short) music(offset + i, level, velocity);
        }
        return n;
    }

    /** Sample {@code at} of the accompaniment, scaled by the volume level, with the melody's notes sounding then. */
    private static int music(long at, int level, int velocity) {
        int s = musicPcm != null && at < musicPcm.length ? musicPcm[(int) at] * level / 127 : 0;
        return clip(s + melody(seconds(at), velocity));
    }

    /** The time of interleaved sample {@code at}, at the accompaniment's rate and channels, else 44.1 kHz stereo. */
    private static double seconds(long at) {
        int channels = musicPcm != null ? Math.max(1, musicChannels) : 2;
        return (double) (at / channels) / (musicPcm != null && musicRate > 0 ? musicRate : 44100);
    }

    /** A plain tone at the key's pitch (MIDI key 69 is 440 Hz), at full velocity. */
    private static double tone(int key, double t) {
        return 6000 * Math.sin(2 * Math.PI * 440 * Math.pow(2, (key - 69) / 12.0) * t);
    }

    /** The track's notes sounding at {@code t} seconds, each at its velocity times the track's. */
    private static int melody(double t, int velocity) {
        if (trackKeys.isEmpty()) {
            return 0;
        }
        double s = 0;
        double start = trackStartMs / 1000.0;
        int[] keys = trackKeys.get(0);
        for (int i = 0; i < keys.length && i < onBeats.length && i < offBeats.length && i < velocities.length; i++) {
            double on = start + onBeats[i] * 0.5;
            if (t >= on && t < start + offBeats[i] * 0.5) {
                s += tone(keys[i], t - on) * velocities[i] / 127 * velocity / 127;
            }
        }
        return (int) s;
    }

    private static int clip(int s) {
        return Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s));
    }

    /** The draw's length in samples (the accompaniment's rate and channels, else 44.1 kHz stereo), else the accompaniment's own. */
    public static synchronized int totalSamples() {
        if (musicPcm == null) {
            return (int) ((long) drawDurationMs * 44100 * 2 / 1000);
        }
        if (drawDurationMs > 0 && musicRate > 0) {
            return (int) Math.min(musicPcm.length, (long) drawDurationMs * musicRate * Math.max(1, musicChannels) / 1000);
        }
        return musicPcm.length;
    }

    public static synchronized void setTrack(int[] keys, float[] on, float[] off, int[] velocity, int startMs) {
        trackStartMs = startMs;
        trackKeys.clear();
        trackKeys.add(keys.clone());
        onBeats = on.clone();
        offBeats = off.clone();
        velocities = velocity.clone();
    }

    public static synchronized void clearTrack() {
        trackKeys.clear();
        onBeats = new float[0];
        offBeats = new float[0];
        velocities = new int[0];
        mergedSongBeats = -1;
    }
}
