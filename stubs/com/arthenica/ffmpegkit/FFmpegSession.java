// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

/** An ffmpeg run; its complete callback is called once the run ends. */
public class FFmpegSession extends AbstractSession {
    private final FFmpegSessionCompleteCallback completeCallback;

    public FFmpegSession(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        super(arguments, FFmpegKitConfig.getLogRedirectionStrategy());
        this.completeCallback = completeCallback;
    }

    @Override
    protected String binary() {
        return FFmpegKitConfig.FFMPEG;
    }

    public FFmpegSessionCompleteCallback getCompleteCallback() {
        return completeCallback;
    }
}
