// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

/** A progress report parsed from ffmpeg's status line. */
public class Statistics {
    private final long sessionId;
    private final double time;
    private final long size;
    private final double speed;

    public Statistics(long sessionId, double time, long size, double speed) {
        this.sessionId = sessionId;
        this.time = time;
        this.size = size;
        this.speed = speed;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Processed media time in milliseconds. */
    public double getTime() {
        return time;
    }

    /** Output size so far in bytes. */
    public long getSize() {
        return size;
    }

    public double getSpeed() {
        return speed;
    }
}
