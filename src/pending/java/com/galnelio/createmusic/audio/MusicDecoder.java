package com.galnelio.createmusic.audio;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Decodes the first track of a file to PCM held in memory, then passes it to the native library.
 */
public class MusicDecoder {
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
    // larger files are treated as this size when sizing the PCM buffer
    private static final int MAX_SIZE = 104857600;

    static {
        System.loadLibrary("createmusic");
    }

    public MusicDecoder(File file) {
        this.path = file.getPath();
        this.dataLength = file.length();
        if (this.dataLength > MAX_SIZE) {
            this.dataLength = MAX_SIZE;
        }
        this.decoding.set(false);
        this.cancelled.set(false);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(this.path);
        // A missing duration entry gives null here, and parseInt then throws
        // NumberFormatException.
        this.durationMs = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        openExtractor();
        // Room for 12 bytes of PCM per input byte; a 5 MB file gets 60 MB, and the size cap keeps
        // 12 × MAX_SIZE below Integer.MAX_VALUE.
        this.pcmData = new byte[((int) this.dataLength) * 12];
    }

    /*
     * Status codes passed to the callback: 0 while running, 1 finished,
     * 2 failed, 3 cancelled.
     */
    public static void decode(MusicDecoder decoder) {
        AtomicBoolean cancelled = decoder.cancelled;
        AtomicBoolean decoding = decoder.decoding;
        decoding.set(true);
        float progress = 0.0f;
        MediaCodec codec = null;
        try {
            // A fresh extractor makes every decode start at the first sample.
            decoder.openExtractor();
            codec = MediaCodec.createDecoderByType(decoder.format.getString("mime"));
            codec.configure(decoder.format, null, null, 0);
            codec.start();
            decoder.outputOffset = 0;
            boolean inputActive = true;
            boolean outputActive = true;
            byte status = 0;
            while (inputActive || outputActive) {
                if (inputActive) {
                    // Waits up to 2 ms for an input buffer; -1 means none was free yet.
                    int inputIndex = codec.dequeueInputBuffer(2000L);
                    if (inputIndex >= 0) {
                        ByteBuffer inputBuffer = codec.getInputBuffer(inputIndex);
                        int readSampleData = decoder.extractor.readSampleData(inputBuffer, 0);
                        long sampleTime = decoder.extractor.getSampleTime();
                        int duration = decoder.durationMs;
                        if (readSampleData > 0) {
                            codec.queueInputBuffer(inputIndex, 0, readSampleData, sampleTime, 0);
                            decoder.extractor.advance();
                        } else {
                            // Flag 4 marks end of stream for the codec.
                            codec.queueInputBuffer(inputIndex, 0, 0, sampleTime, 4);
                            // Forces progress to exactly 100: duration × 1000 × 0.1 / duration.
                            sampleTime = duration * 1000L;
                            inputActive = false;
                        }
                        // sample time is in microseconds and the duration in milliseconds, giving a percentage
                        progress = sampleTime * 0.1f / duration;
                    } else if (inputIndex != -1) {
                        // Any other negative index sets status 2 for the following callbacks.
                        status = 2;
                    }
                }
                if (outputActive) {
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // Does not wait; negative results such as format changes are skipped.
                    int outputIndex = codec.dequeueOutputBuffer(bufferInfo, 0L);
                    if (outputIndex >= 0) {
                        // The end-of-stream buffer's bytes are still copied below.
                        if (bufferInfo.flags == 4) {
                            decoding.set(false);
                            outputActive = false;
                        }
                        ByteBuffer outputBuffer = codec.getOutputBuffer(outputIndex);
                        // A cancelled or failed run leaves pcmData null, so it is allocated again
                        // here.
                        if (decoder.pcmData == null) {
                            decoder.pcmData = new byte[((int) decoder.dataLength) * 12];
                        }
                        // Output past the end of pcmData throws and is reported as status 2.
                        outputBuffer.get(decoder.pcmData, decoder.outputOffset, bufferInfo.size);
                        decoder.outputOffset += bufferInfo.size;
                        codec.releaseOutputBuffer(outputIndex, false);
                    }
                }
                // Called on every pass, even when no buffer was dequeued.
                decoder.notifyCallback(progress, status);
                // Frees both the Java array and the native buffer before leaving the loop.
                if (cancelled.get()) {
                    decoder.outputOffset = 0;
                    decoder.pcmData = null;
                    decoder.deleteBuffer();
                    Runtime.getRuntime().totalMemory();
                    break;
                }
            }
            // Ensures the native call below never receives a null array.
            if (decoder.pcmData == null) {
                decoder.pcmData = new byte[((int) decoder.dataLength) * 12];
            }
            // outputOffset is the number of valid PCM bytes, not the array length.
            decoder.setMusicMidiDataSource(decoder.pcmData, decoder.channelCount, decoder.sampleRate, decoder.outputOffset);
            if (cancelled.get()) {
                cancelled.set(false);
                decoder.notifyCallback(progress, (byte) 3);
                decoder.outputOffset = 0;
                decoder.pcmData = null;
                decoder.deleteBuffer();
                Runtime.getRuntime().totalMemory();
            } else {
                decoder.notifyCallback(progress, (byte) 1);
            }
        } catch (Exception e) {
            // Clears a pending cancel so it does not carry over into the next decode.
            cancelled.set(false);
            decoder.outputOffset = 0;
            decoder.pcmData = null;
            decoder.deleteBuffer();
            Runtime.getRuntime().totalMemory();
            decoder.notifyCallback(progress, (byte) 2);
        } finally {
            // Always cleared, so decodeAsync can start another run.
            decoding.set(false);
            if (codec != null) {
                codec.release();
            }
        }
    }

    public final void decodeAsync(DecoderCallback decoderCallback) {
        // Ignored while a decode is running.
        if (this.decoding.get()) {
            return;
        }
        Runtime.getRuntime().totalMemory();
        this.callback = decoderCallback;
        // Each call creates its own single-thread executor.
        Executors.newSingleThreadExecutor().execute(new DecodeRunnable(this));
    }

    /**
     * Only track 0 is used; on IOException the format fields keep their earlier values.
     */
    public final void openExtractor() {
        MediaExtractor mediaExtractor = new MediaExtractor();
        this.extractor = mediaExtractor;
        try {
            mediaExtractor.setDataSource(this.path);
            this.extractor.selectTrack(0);
            MediaFormat trackFormat = this.extractor.getTrackFormat(0);
            this.format = trackFormat;
            this.sampleRate = trackFormat.getInteger("sample-rate");
            this.channelCount = this.format.getInteger("channel-count");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the status byte reaches the callback, and nothing is sent without one.
     */
    public final void notifyCallback(float f, byte b) {
        DecoderCallback callback = this.callback;
        if (callback != null) {
            Math.round(f * 10.0f);
            callback.onDecode(b);
        }
    }

    private native void setMusicMidiDataSource(byte[] data, int channels, int rate, long size);

    private native void deleteBuffer();
}
