// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, not served; the real one is native-only): only the members this app calls.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One run of the /usr/bin/ffmpeg or /usr/bin/ffprobe binary with the given arguments; output holds its log. */
public abstract class AbstractSession {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    private static final Pattern TIME = Pattern.compile("time=\\s*(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern SIZE = Pattern.compile("size=\\s*(\\d+)\\s*([kKmM]?i?B)");
    private static final Pattern SPEED = Pattern.compile("speed=\\s*([0-9.]+)x");

    protected final long sessionId = NEXT_ID.getAndIncrement();
    protected final String[] arguments;
    protected final LogRedirectionStrategy logRedirectionStrategy;
    private final StringBuilder output = new StringBuilder();
    protected volatile SessionState state = SessionState.CREATED;
    /** The return code (null until the run ends). */
    protected volatile ReturnCode returnCode;
    protected volatile String failStackTrace;
    private volatile Process process;
    private volatile boolean cancelled;

    protected AbstractSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        this.arguments = arguments;
        this.logRedirectionStrategy = logRedirectionStrategy;
    }

    protected abstract String binary();

    /** Runs the binary and waits for it; statistics go to the given callback while it runs. */
    void run(StatisticsCallback statistics) {
        // Unlike FFmpegKit, which runs ffmpeg inside the app through its native library, this stub
        // starts the binary as a separate process. It also derives statistics only by parsing the
        // time=, size= and speed= fields of text log lines, so lines without time= produce no
        // statistics.
        List<String> cmd = new ArrayList<>();
        cmd.add(binary());
        cmd.add("-hide_banner");
        if (binary().endsWith("ffmpeg")) cmd.add("-nostdin");
        cmd.addAll(Arrays.asList(arguments));
        state = SessionState.RUNNING;
        try {
            process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            FFmpegKitConfig.register(this);
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    if (c == '\r' || c == '\n') {
                        onLine(line.toString(), statistics);
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
                if (line.length() > 0) onLine(line.toString(), statistics);
            }
            int code = process.waitFor();
            returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : code);
            state = SessionState.COMPLETED;
        } catch (IOException | InterruptedException e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            failStackTrace = sw.toString();
            state = SessionState.FAILED;
        } finally {
            FFmpegKitConfig.unregister(this);
        }
    }

    private void onLine(String line, StatisticsCallback statistics) {
        if (line.isEmpty()) return;
        synchronized (output) {
            output.append(line).append('\n');
        }
        if (logRedirectionStrategy == LogRedirectionStrategy.ALWAYS_PRINT_LOGS) System.out.println(line);
        if (statistics == null) return;
        Matcher t = TIME.matcher(line);
        if (!t.find()) return;
        double ms = (Integer.parseInt(t.group(1)) * 3600 + Integer.parseInt(t.group(2)) * 60
                + Double.parseDouble(t.group(3))) * 1000.0;
        long size = 0;
        Matcher s = SIZE.matcher(line);
        if (s.find()) {
            size = Long.parseLong(s.group(1));
            String unit = s.group(2).toLowerCase();
            if (unit.startsWith("k")) size *= 1024;
            else if (unit.startsWith("m")) size *= 1024 * 1024;
        }
        double speed = 0;
        Matcher sp = SPEED.matcher(line);
        if (sp.find()) speed = Double.parseDouble(sp.group(1));
        statistics.apply(new Statistics(sessionId, ms, size, speed));
    }

    void cancel() {
        cancelled = true;
        Process p = process;
        if (p != null) p.destroy();
    }

    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    /** All log lines printed so far (standard output and error). */
    public String getOutput() {
        synchronized (output) {
            return output.toString();
        }
    }
}
