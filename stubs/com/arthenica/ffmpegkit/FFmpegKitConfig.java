// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Global settings (the statistics callback, the default log strategy) and the session runner. */
public final class FFmpegKitConfig {
    static final String FFMPEG = "/usr/bin/ffmpeg";
    static final String FFPROBE = "/usr/bin/ffprobe";

    static volatile StatisticsCallback globalStatisticsCallback;
    /**
     * FFmpegKit's default strategy is PRINT_LOGS_WHEN_NO_CALLBACKS_DEFINED; here sessions print
     * nothing unless the strategy is ALWAYS_PRINT_LOGS.
     */
    private static LogRedirectionStrategy globalLogRedirectionStrategy = LogRedirectionStrategy.NEVER_PRINT_LOGS;

    private static final Map<Long, AbstractSession> RUNNING = new ConcurrentHashMap<>();
    /**
     * FFmpegKit runs async sessions on a pool capped by a concurrency limit, 10 by default; this
     * cached pool starts a thread for every waiting session.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ffmpegkit");
        t.setDaemon(true);
        return t;
    });

    private FFmpegKitConfig() {
    }

    public static void enableStatisticsCallback(StatisticsCallback statisticsCallback) {
        globalStatisticsCallback = statisticsCallback;
    }

    public static LogRedirectionStrategy getLogRedirectionStrategy() {
        return globalLogRedirectionStrategy;
    }

    /** Stops the running session with this id; 0 stops all of them. */
    public static void nativeFFmpegCancel(long sessionId) {
        for (AbstractSession s : RUNNING.values()) {
            if (sessionId == 0 || s.getSessionId() == sessionId) s.cancel();
        }
    }

    /** Runs an ffprobe session and waits for it. */
    public static void ffprobeExecute(FFprobeSession session) {
        session.run(null);
    }

    static void asyncExecute(final FFmpegSession session) {
        EXECUTOR.submit(() -> {
            session.run(globalStatisticsCallback);
            FFmpegSessionCompleteCallback cb = session.getCompleteCallback();
            if (cb != null) cb.apply(session);
        });
    }

    static void register(AbstractSession s) {
        RUNNING.put(s.getSessionId(), s);
    }

    static void unregister(AbstractSession s) {
        RUNNING.remove(s.getSessionId());
    }

    /** Splits a command line into arguments; single or double quotes group words and are removed. */
    public static String[] parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean inArg = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char ch = command.charAt(i);
            if (quote != 0) {
                if (ch == quote) quote = 0;
                else cur.append(ch);
            } else if (ch == '"' || ch == '\'') {
                quote = ch;
                inArg = true;
            } else if (Character.isWhitespace(ch)) {
                if (inArg) {
                    args.add(cur.toString());
                    cur.setLength(0);
                    inArg = false;
                }
            } else {
                cur.append(ch);
                inArg = true;
            }
        }
        if (inArg) args.add(cur.toString());
        return args.toArray(new String[0]);
    }
}
