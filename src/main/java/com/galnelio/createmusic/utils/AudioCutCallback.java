/*
 * Handles the end of an FFmpeg audio cut: when the session succeeded and left a non-empty output
 * file it reports true to the stored callback, otherwise it starts a second FFmpeg run that
 * re-encodes the same range. The constructor keeps every value that retry needs, because apply
 * later gets only the session.
 */
package com.galnelio.createmusic.utils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.galnelio.createmusic.personal.viewmodel.ActionDispatchCallback;

import java.io.File;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.functions.Function1;

public final class AudioCutCallback implements FFmpegSessionCompleteCallback {
    public final String outputPath;
    public final Function1 callback;
    public final double startTime;
    public final String inputPath;
    public final double duration;

    public AudioCutCallback(String outputPath, Function1 callback, double startTime, String inputPath, double duration) {
        this.outputPath = outputPath;
        this.callback = callback;
        this.startTime = startTime;
        this.inputPath = inputPath;
        this.duration = duration;
    }

    @Override
    public final void apply(FFmpegSession session) {
        ExecutorService executor = FFUtil.executor;
        ReturnCode returnCode = session.getReturnCode();
        session.getOutput();
        boolean success = ReturnCode.isSuccess(returnCode);
        String path = this.outputPath;
        File file = new File(path);
        Function1 onResult = this.callback;
        // A successful return code alone is not trusted; a missing or zero-length output file also
        // sends the cut down the retry path.
        if (success && file.exists() && file.length() > 0) {
            onResult.invoke(Boolean.TRUE);
            return;
        }
        // 首次处理失败时，按起点和时长重新编码为 mp3
        double start = this.startTime;
        String input = this.inputPath;
        double length = this.duration;
        // With start 1.5 and length 10.0 the string reads -ss 1.5 ... -t 10.0; the paths are
        // quoted so parseArguments keeps a path with spaces as one argument, and -y lets the retry
        // overwrite the failed output.
        String command = "-y -ss " + start + " -i \"" + input + "\" -t " + length + " -acodec libmp3lame -b:a 192k -ar 44100 -ac 2 -avoid_negative_ts make_zero \"" + path + "\"";
        ActionDispatchCallback actionDispatchCallback = new ActionDispatchCallback(path, onResult, 2);
        FFmpegKit.executeWithArgumentsAsync(FFmpegKitConfig.parseArguments(command), actionDispatchCallback);
    }
}
