// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

/** An ffprobe run; what it prints is read with getOutput(). */
public class FFprobeSession extends AbstractSession {
    public FFprobeSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logRedirectionStrategy);
    }

    @Override
    protected String binary() {
        return FFmpegKitConfig.FFPROBE;
    }
}
