// Stand-in for src/main's MusicDecoder (its native methods live in libcreatemusic, JNI, which can't load on the JVM, and MediaCodec has no decoders on the JVM): the same API, decoding with Debian's ffmpeg to 16-bit stereo 44.1 kHz PCM handed to LibCreateMusic.
package com.galnelio.createmusic.audio;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.galnelio.createmusic.midi.LibCreateMusic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes a file to PCM held in memory, then passes it to the engine. Like the real one: the duration is read in
 * the constructor (a file without one throws NumberFormatException), callbacks get 0 while running, 1 finished,
 * 2 failed, 3 cancelled.
 */
public class MusicDecoder {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final String FFPROBE = "/usr/bin/ffprobe";

    public DecoderCallback callback;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public int channelCount;
    public long dataLength;
    public final AtomicBoolean decoding = new AtomicBoolean(false);
    public MediaExtractor extractor;
    public MediaFormat format;
    public final int durationMs;
    public byte[] pcmData;
    public final String path;
    public int sampleRate;
    public int outputOffset = 0;
    private static final int MAX_SIZE = 104857600;

    public MusicDecoder(File file) {
        this.path = file.getPath();
        this.dataLength = file.length();
        if (this.dataLength > MAX_SIZE) {
            this.dataLength = MAX_SIZE;
        }
        this.decoding.set(false);
        this.cancelled.set(false);
        this.durationMs = Integer.parseInt(probeDurationMs(this.path));
        openExtractor();
        this.pcmData = null;
    }

    public static void decode(MusicDecoder decoder) {
        decoder.decoding.set(true);
        try {
            decoder.openExtractor();
            decoder.notifyCallback(0f, (byte) 0);
            Process p = new ProcessBuilder(FFMPEG, "-hide_banner", "-nostdin", "-loglevel", "error", "-i", decoder.path,
                    "-vn", "-ac", String.valueOf(decoder.channelCount), "-ar", String.valueOf(decoder.sampleRate),
                    "-f", "s16le", "-acodec", "pcm_s16le", "-").start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) > 0 && !decoder.cancelled.get()) {
                    out.write(buf, 0, n);
                }
            }
            if (decoder.cancelled.get()) {
                decoder.cancelled.set(false);
                p.destroy();
                decoder.outputOffset = 0;
                decoder.pcmData = null;
                decoder.deleteBuffer();
                decoder.notifyCallback(0f, (byte) 3);
                return;
            }
            if (p.waitFor() != 0) {
                throw new IllegalStateException("ffmpeg could not decode " + decoder.path);
            }
            decoder.pcmData = out.toByteArray();
            decoder.outputOffset = decoder.pcmData.length;
            decoder.setMusicMidiDataSource(decoder.pcmData, decoder.channelCount, decoder.sampleRate, decoder.outputOffset);
            decoder.notifyCallback(100f, (byte) 1);
        } catch (Exception e) {
            decoder.cancelled.set(false);
            decoder.outputOffset = 0;
            decoder.pcmData = null;
            decoder.deleteBuffer();
            decoder.notifyCallback(0f, (byte) 2);
        } finally {
            decoder.decoding.set(false);
        }
    }

    public final void decodeAsync(DecoderCallback decoderCallback) {
        if (this.decoding.get()) {
            return;
        }
        this.callback = decoderCallback;
        Executors.newSingleThreadExecutor().execute(new DecodeRunnable(this));
    }

    /** The PCM this stand-in decodes to; no MediaExtractor on the JVM, so extractor and format stay null. */
    public final void openExtractor() {
        this.sampleRate = 44100;
        this.channelCount = 2;
    }

    public final void notifyCallback(float f, byte b) {
        DecoderCallback callback = this.callback;
        if (callback != null) {
            callback.onDecode(b);
        }
    }

    private void setMusicMidiDataSource(byte[] data, int channels, int rate, long size) {
        LibCreateMusic.setMusic(data, channels, rate, size);
    }

    private void deleteBuffer() {
        LibCreateMusic.deleteMusic();
    }

    /** Duration in whole milliseconds as text, null when ffprobe finds none. */
    private static String probeDurationMs(String path) {
        try {
            Process p = new ProcessBuilder(FFPROBE, "-v", "error", "-show_entries", "format=duration", "-of",
                    "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
            String text;
            try (InputStream in = p.getInputStream()) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            if (p.waitFor() != 0) {
                return null;
            }
            return String.valueOf(Math.round(Double.parseDouble(text) * 1000));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Runs one blocking decode on the executor's worker thread.
     */
    static class DecodeRunnable implements Runnable
    {
        public final MusicDecoder decoder;

        public DecodeRunnable(MusicDecoder musicDecoder) {
            this.decoder = musicDecoder;
        }

        @Override // java.lang.Runnable
        public final void run() {
            MusicDecoder.decode(this.decoder);
        }
    }
}
