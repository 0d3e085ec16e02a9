// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    /** Runs ffprobe with the command's arguments and waits for it. */
    public static FFprobeSession execute(String command) {
        FFprobeSession session = FFprobeSession.create(FFmpegKitConfig.parseArguments(command));
        FFmpegKitConfig.ffprobeExecute(session);
        return session;
    }
}
