// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

/** Whether a session's log lines are also printed to standard output. */
public enum LogRedirectionStrategy {
    ALWAYS_PRINT_LOGS, NEVER_PRINT_LOGS
}
