/*
 * Builds an FFmpeg command that copies the audio between startMs and endMs of inputPath into
 * outputPath without re-encoding, and starts it asynchronously through FFmpegKit when run. The
 * outcome reaches callback through an ActionDispatchCallback, and only a failure to parse or
 * launch the command is reported here directly.
 */
package com.galnelio.createmusic.utils;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;

import com.galnelio.createmusic.personal.viewmodel.ActionDispatchCallback;

// 剪切任务
public final class AudioCutTask implements Runnable {
    public final String inputPath;
    public final int startMs;
    public final int endMs;
    public final String outputPath;
    public final FFUtil.Callback callback;

    public AudioCutTask(String inputPath, int startMs, int endMs, String outputPath, FFUtil.Callback callback) {
        this.inputPath = inputPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.outputPath = outputPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Paths are quoted so parseArguments keeps a path with spaces as one argument; for
        // example, startMs 1500 and endMs 4000 give "-ss 1500ms -to 4000ms".
        String command = "-i \"" + inputPath + "\" -ss " + startMs + "ms -to " + endMs + "ms -acodec copy \"" + outputPath + "\"";
        try {
            // 执行 FFmpeg 剪切命令
            FFmpegKit.executeWithArgumentsAsync(
                    FFmpegKitConfig.parseArguments(command),
                    new ActionDispatchCallback(command,callback, 1));
        } catch (Exception e) {
            callback.onFailure("执行失败: " + e.getMessage());
        }
    }
}
