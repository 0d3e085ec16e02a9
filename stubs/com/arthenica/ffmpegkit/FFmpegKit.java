// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Runs ffmpeg and waits for it. */
    public static FFmpegSession execute(String command) {
        FFmpegSession session = new FFmpegSession(FFmpegKitConfig.parseArguments(command), null);
        session.run(FFmpegKitConfig.globalStatisticsCallback);
        return session;
    }

    /** Starts ffmpeg on a worker thread; the callback gets the session when it ends. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback) {
        return executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), completeCallback);
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback completeCallback) {
        FFmpegSession session = new FFmpegSession(arguments, completeCallback);
        FFmpegKitConfig.asyncExecute(session);
        return session;
    }
}
