// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

/** An ffprobe run; what it prints is read with getOutput(). */
public class FFprobeSession extends AbstractSession {
    /** A session with the default log strategy. */
    public static FFprobeSession create(String[] arguments) {
        return new FFprobeSession(arguments, FFmpegKitConfig.getLogRedirectionStrategy());
    }

    private FFprobeSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logRedirectionStrategy);
    }

    @Override
    protected String binary() {
        return FFmpegKitConfig.FFPROBE;
    }
}
