// Stand-in for src/main's MusicEncoder (its native methods live in libcreatemusic, JNI, which can't load on the JVM): the same class, the native methods kept in LibCreateMusic; the PCM it encodes is the accompaniment with the melody, as LibCreateMusic renders them.
package com.galnelio.createmusic.audio;

import com.galnelio.createmusic.midi.LibCreateMusic;
import com.galnelio.createmusic.midi.MidiDriver;
import com.naman14.androidlame.AndroidLame;
import com.naman14.androidlame.LameBuilder;

import java.util.Arrays;
import java.util.concurrent.Executors;

/**
 * Renders MIDI to 16-bit PCM in native code and collects MP3 output in memory.
 */
public class MusicEncoder {
    public EncoderCallback callback;
    public boolean encoding;
    public byte[] encodedData;
    public final AndroidLame lame;
    public int sampleCapacity;
    public int writeOffset = 0;

    private int getDrawMusicMidiPCM(short[] pcm, int offset, int count, int level, int velocity) {
        return LibCreateMusic.render(pcm, offset, count, level, velocity);
    }

    private int getMusicMidiTotalSamples() { return LibCreateMusic.totalSamples(); }

    public MusicEncoder(long durationMs) {
        // MP3 output settings
        LameBuilder builder = new LameBuilder();
        builder.outChannel = 2;
        builder.outBitrate = 128;
        builder.outSampleRate = 44100;
        builder.inSampleRate = 44100;

        lame = new AndroidLame(builder);
        // Whole seconds only: 60,000 ms gives 126, so encodedData is 176400 × 126 / 8 = 2,778,300
        // bytes.
        sampleCapacity = (int) (durationMs / 1000L) * 2 + 6;
        // 176400 bytes per second: 44100 Hz, two channels, 16-bit samples
        encodedData = new byte[176400 * sampleCapacity / 8];
        encoding = false;
    }

    public static void encode(MusicEncoder musicEncoder, float volume) {
        musicEncoder.encoding = true;
        short[] pcm = new short[16384];
        byte[] mp3Buffer = new byte[32768];
        float progress = 0.0f;
        try {
            musicEncoder.writeOffset = 0;
            int musicMidiTotalSamples = musicEncoder.getMusicMidiTotalSamples();
            int position = 0;
            while (true) {
                // A volume of 1.0 maps to 127 and 0.5 to 63.
                int level = (int) (volume * 127.0f);
                int velocity = MidiDriver.getInstance().velocity;
                int drawn = musicEncoder.getDrawMusicMidiPCM(pcm, position, 8192, level, velocity);
                position += drawn;
                // A whole-number percentage of the total native sample count.
                progress = Math.round((position * 100.0f) / musicMidiTotalSamples);
                if (progress > 99.0f) {
                    musicEncoder.notifyProgress(progress, (byte) 0);
                } else {
                    musicEncoder.notifyProgress(progress, (byte) 0);
                }
                int capacity = musicEncoder.sampleCapacity;
                // No samples left: the remaining MP3 bytes are copied out and status 1 is sent.
                if (drawn <= 0) {
                    int flushed = musicEncoder.lame.flush(mp3Buffer);
                    if (flushed > 0) {
                        if (musicEncoder.encodedData == null) {
                            musicEncoder.encodedData = new byte[176400 * capacity / 8];
                        }
                        System.arraycopy(mp3Buffer, 0, musicEncoder.encodedData, musicEncoder.writeOffset, flushed);
                        musicEncoder.writeOffset += flushed;
                    }
                    musicEncoder.notifyProgress(progress, (byte) 1);
                    return;
                }
                int encoded = musicEncoder.lame.encodeBufferInterLeaved(pcm, drawn / 2, mp3Buffer);
                if (encoded > 0) {
                    // Allocated lazily, at the size the constructor uses.
                    if (musicEncoder.encodedData == null) {
                        musicEncoder.encodedData = new byte[176400 * capacity / 8];
                    }
                    // A chunk past the end of encodedData throws and is reported as status 2.
                    System.arraycopy(mp3Buffer, 0, musicEncoder.encodedData, musicEncoder.writeOffset, encoded);
                    musicEncoder.writeOffset += encoded;
                }
            }
        } catch (Exception e) {
            musicEncoder.notifyProgress(progress, (byte) 2);
        } finally {
            musicEncoder.lame.close();
            musicEncoder.encoding = false;
        }
    }

    /**
     * Ignored while encoding; otherwise the buffer is zeroed and writing restarts at offset 0.
     */
    public final void encodeAsync(EncoderCallback encoderCallback, float f) {
        if (this.encoding) {
            return;
        }
        this.callback = encoderCallback;
        this.writeOffset = 0;
        byte[] data = this.encodedData;
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        } else {
            this.encodedData = new byte[176400 * this.sampleCapacity / 8];
        }
        Executors.newSingleThreadExecutor().execute(new EncodeRunnable(this, f));
    }

    public final void notifyProgress(float f, byte b) {
        EncoderCallback callback = this.callback;
        if (callback != null) {
            // Rounds to one decimal: 42.37 becomes 42.4.
            callback.onEncode(Math.round(f * 10.0f) / 10.0f, b);
        }
    }

    /**
     * Carries the volume into a single encode run on the worker thread.
     */
    static class EncodeRunnable implements Runnable
    {
        public final MusicEncoder encoder;
        public final float volume;

        public EncodeRunnable(MusicEncoder musicEncoder, float f) {
            this.encoder = musicEncoder;
            this.volume = f;
        }

        @Override
        public final void run() {
            float volume = this.volume;
            MusicEncoder.encode(this.encoder, volume);
        }
    }
}
