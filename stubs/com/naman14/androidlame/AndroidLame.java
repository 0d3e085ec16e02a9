// Stand-in for AndroidLame (com.naman14.androidlame, not served; the real one is a JNI LAME wrapper): only the members this app calls.
package com.naman14.androidlame;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * PCM to MP3. Like the native library there is one global encoder: the constructor sets it up, and encode,
 * encodeBufferInterLeaved, flush and close of any instance use it. The MP3 encoding itself is handed to /usr/bin/ffmpeg
 * (libmp3lame), fed through a pipe; each encode call returns the MP3 bytes produced so far.
 */
public class AndroidLame {
    static final String FFMPEG = "/usr/bin/ffmpeg";
    private static Session session;

    public AndroidLame(LameBuilder builder) {
        synchronized (AndroidLame.class) {
            if (session != null) session.close();
            session = new Session(builder);
        }
    }

    /** Encodes separate left/right buffers of {@code samples} samples each (right is ignored for one channel). */
    public int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        return lameEncode(left, right, samples, mp3buf);
    }

    /** Encodes interleaved PCM, {@code samples} frames (samples per channel). */
    public int encodeBufferInterLeaved(short[] pcm, int samples, byte[] mp3buf) {
        return encodeBufferInterleaved(pcm, samples, mp3buf);
    }

    /** Ends the stream and returns the last MP3 bytes. */
    public int flush(byte[] mp3buf) {
        return lameFlush(mp3buf);
    }

    /** Closes the encoder. */
    public void close() {
        lameClose();
    }

    private static synchronized void lameClose() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    private static synchronized int lameEncode(short[] left, short[] right, int samples, byte[] mp3buf) {
        if (session == null) return -1;
        int ch = session.channels;
        byte[] pcm = new byte[samples * ch * 2];
        int k = 0;
        for (int i = 0; i < samples; i++) {
            k = put(pcm, k, left[i]);
            if (ch == 2) k = put(pcm, k, right[i]);
        }
        return session.encode(pcm, samples, mp3buf);
    }

    private static synchronized int encodeBufferInterleaved(short[] pcm, int samples, byte[] mp3buf) {
        if (session == null) return -1;
        int n = samples * session.channels;
        byte[] bytes = new byte[n * 2];
        int k = 0;
        for (int i = 0; i < n; i++) k = put(bytes, k, pcm[i]);
        return session.encode(bytes, samples, mp3buf);
    }

    private static synchronized int lameFlush(byte[] mp3buf) {
        if (session == null) return -1;
        return session.flush(mp3buf);
    }

    private static int put(byte[] b, int k, short s) {
        b[k] = (byte) s;
        b[k + 1] = (byte) (s >> 8);
        return k + 2;
    }

    /** One running ffmpeg process: s16le PCM in on stdin, MP3 out on stdout, gathered by a reader thread. */
    static final class Session {
        final int channels;
        private final int inRate;
        private final int bitrate;
        private Process process;
        private OutputStream stdin;
        private final List<byte[]> pending = new ArrayList<>();
        private int pendingOffset;
        private long produced;
        private long inputFrames;
        private boolean eof;
        private boolean failed;

        Session(LameBuilder builder) {
            channels = builder.outChannel == 1 ? 1 : 2;
            inRate = builder.inSampleRate > 0 ? builder.inSampleRate : 44100;
            int outRate = builder.outSampleRate > 0 ? builder.outSampleRate : inRate;
            bitrate = builder.outBitrate > 0 ? builder.outBitrate : 128;
            int outChannels = builder.mode == LameBuilder.Mode.MONO ? 1 : channels;
            int quality = Math.max(0, Math.min(9, builder.quality));
            List<String> cmd = Arrays.asList(FFMPEG, "-hide_banner", "-loglevel", "error",
                    "-probesize", "32", "-analyzeduration", "0", "-fflags", "+nobuffer", "-f", "s16le", "-ar", String.valueOf(inRate), "-ac", String.valueOf(channels), "-i", "pipe:0",
                    "-c:a", "libmp3lame", "-b:a", bitrate + "k", "-compression_level", String.valueOf(quality),
                    "-ar", String.valueOf(outRate), "-ac", String.valueOf(outChannels),
                    "-write_xing", "0", "-id3v2_version", "0", "-flush_packets", "1", "-f", "mp3", "pipe:1");
            try {
                process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
                stdin = process.getOutputStream();
                final InputStream stdout = process.getInputStream();
                Thread reader = new Thread(() -> {
                    byte[] buf = new byte[16384];
                    try {
                        int n;
                        while ((n = stdout.read(buf)) > 0) {
                            synchronized (Session.this) {
                                pending.add(Arrays.copyOf(buf, n));
                                produced += n;
                                Session.this.notifyAll();
                            }
                        }
                    } catch (IOException ignored) {
                    }
                    synchronized (Session.this) {
                        eof = true;
                        Session.this.notifyAll();
                    }
                }, "AndroidLame-ffmpeg");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                failed = true;
            }
        }

        int encode(byte[] pcm, int frames, byte[] mp3buf) {
            if (failed || stdin == null) return -1;
            try {
                stdin.write(pcm);
                stdin.flush();
            } catch (IOException e) {
                failed = true;
                return -1;
            }
            inputFrames += frames;
            // Wait until ffmpeg has caught up to within a few MP3 frames, so the flush tail stays small.
            long target = (long) ((inputFrames - 6 * 1152) / (double) inRate * bitrate * 125);
            // This can block the caller for up to 2 s while ffmpeg catches up, unlike LAME, which
            // encodes within the call itself.
            awaitOutput(target, 2000);
            return drain(mp3buf);
        }

        int flush(byte[] mp3buf) {
            if (failed || stdin == null) return -1;
            try {
                stdin.close();
            } catch (IOException ignored) {
            }
            stdin = null;
            awaitOutput(Long.MAX_VALUE, 60000);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return drain(mp3buf);
        }

        private synchronized void awaitOutput(long target, long timeoutMs) {
            long end = System.currentTimeMillis() + timeoutMs;
            while (!eof && produced < target) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return;
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        /**
         * Copies at most dst.length bytes and keeps the rest pending for the next encode or flush
         * call, unlike LAME, whose lame_encode_buffer returns -1 when the MP3 buffer is too small.
         */
        private synchronized int drain(byte[] dst) {
            int n = 0;
            while (!pending.isEmpty() && n < dst.length) {
                byte[] head = pending.get(0);
                int take = Math.min(head.length - pendingOffset, dst.length - n);
                System.arraycopy(head, pendingOffset, dst, n, take);
                n += take;
                pendingOffset += take;
                if (pendingOffset == head.length) {
                    pending.remove(0);
                    pendingOffset = 0;
                }
            }
            return n;
        }

        void close() {
            if (process != null) process.destroy();
            stdin = null;
        }
    }
}
