/*
 * Burns lyric text into a video through FFmpeg when run. Lyrics with blank text or negative start
 * times are dropped, and if none remain the input is stream-copied to the output. Otherwise a
 * system font is located, and the title, the subtitle and each lyric are written to temp files.
 * One drawtext filter per file is chained into a single -vf string, which goes to
 * FFUtil.tryAddLyricsEncoder with three video encoder argument sets. Each stage reports exceptions
 * through callback.onFailure and returns.
 */
package com.galnelio.createmusic.utils

import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.createcenter.helper.VideoLyricsExporterComposeVideo1
import java.io.File
import kotlin.math.min

/**
 * The values in titleFilePath and subtitleFilePath are written out as overlay text; an empty one
 * skips that overlay.
 */
internal class VideoLyricsComposer(
    private val lyrics: List<LyricScrollModel>,
    private val inputPath: String,
    private val outputPath: String,
    private val callback: VideoLyricsExporterComposeVideo1,
    private val titleFilePath: String,
    private val subtitleFilePath: String,
    private val bottomLyrics: Boolean
) : Runnable {

    override fun run() {
        val filtered = try {
            lyrics.filter { it.text.isNotBlank() && it.startTime >= 0L }
        } catch (e: Exception) {
            callback.onFailure(e.message ?: "处理失败: ${e.localizedMessage}")
            return
        }

        val list = filtered
        val fontPath = try {
            // 没有有效歌词时直接复制原视频
            if (list.isEmpty()) {
                // -c copy passes streams through without re-encoding, so no font or filter is
                // needed here.
                FFUtil.runFfmpegCommand("-i \"$inputPath\" -c copy -y \"$outputPath\"", inputPath, callback)
                return
            }
            // Unit.also lets the elvis branch report the missing font and return from run in one
            // expression.
            FFUtil.findSystemFont()
                ?: return Unit.also { callback.onFailure("找不到系统字体文件") }
        } catch (e: Exception) {
            callback.onFailure(e.message ?: "处理失败: ${e.localizedMessage}")
            return
        }

        val tempFiles = mutableListOf<File>()
        val lyricsCmd = StringBuilder()

        try {
            // 片头标题显示到第一句歌词开始，最长5秒
            val firstLyricTimeMs = list.minOf { it.startTime }
            val firstLyricTimeSec = firstLyricTimeMs / 1000.0
            // Intro overlays last until the first lyric or 5 s, whichever comes first: a first
            // startTime of 3200 ms gives 3.2, and 12000 ms gives 5.0.
            val introDuration = min(5.0, firstLyricTimeSec)

            if (titleFilePath.isNotEmpty()) {
                val file = FFUtil.writeTextToTempFile(titleFilePath).also { tempFiles.add(it) }
                // Only the temp file path needs escaping; the text itself reaches drawtext through
                // textfile.
                val path = FFUtil.escapeDrawText(file.absolutePath)
                lyricsCmd.append("drawtext=fontfile='$fontPath':textfile='$path':")
                    .append("fontsize=60:fontcolor=white:borderw=3:bordercolor=black:")
                    .append("x=(w-text_w)/2:y=(h-text_h)/2-50:")
                    .append("enable='gte(t,0)*lt(t,$introDuration)'")
            }

            if (subtitleFilePath.isNotEmpty()) {
                // Filters in one -vf chain are comma-separated, so a comma goes in only after an
                // earlier filter.
                if (lyricsCmd.isNotEmpty()) lyricsCmd.append(",")
                val file = FFUtil.writeTextToTempFile(subtitleFilePath).also { tempFiles.add(it) }
                val path = FFUtil.escapeDrawText(file.absolutePath)
                lyricsCmd.append("drawtext=fontfile='$fontPath':textfile='$path':")
                    .append("fontsize=40:fontcolor=white:borderw=2:bordercolor=black:")
                    .append("x=(w-text_w)/2:y=(h-text_h)/2+30:")
                    .append("enable='gte(t,0)*lt(t,$introDuration)'")
            }
        } catch (e: Exception) {
            callback.onFailure(e.message ?: "处理失败: ${e.localizedMessage}")
            return
        }

        // Lyric rows are centred on 90% or 60% of the frame height.
        val yPos = if (bottomLyrics) "h*0.9-text_h/2" else "h*0.6-text_h/2"

        try {
            // A lyric with startTime 12500 and endTime 0 gets between(t,12.5,15.5) from the 3 s
            // default.
            list.forEach { fragment ->
                val start = fragment.startTime / 1000.0
                // 若无结束时间，默认持续3秒
                val end = if (fragment.endTime > 0) fragment.endTime / 1000.0 else start + 3.0

                val file = FFUtil.writeTextToTempFile(fragment.text).also { tempFiles.add(it) }
                val path = FFUtil.escapeDrawText(file.absolutePath)

                if (lyricsCmd.isNotEmpty()) lyricsCmd.append(",")
                
                lyricsCmd.append("drawtext=fontfile='$fontPath':textfile='$path':")
                    .append("fontsize=48:fontcolor=white:borderw=2:bordercolor=black:")
                    .append("x=(w-text_w)/2:y=$yPos:enable='between(t,$start,$end)'")
            }

            val filterComplex = lyricsCmd.toString()
            // baseCommand keeps a %ENCODER% token where the video codec arguments belong.
            FFUtil.tryAddLyricsEncoder(
                encoders = listOf(
                    "-c:v h264_mediacodec -b:v 1M",
                    "-c:v libx264 -preset veryfast -profile:v high -level 4.0 -b:v 1M",
                    "-c:v mpeg4 -q:v 5"
                ),
                callback = callback,
                baseCommand = "-i \"$inputPath\" -vf \"$filterComplex\" -c:a copy %ENCODER% -y \"$outputPath\"",
                outputPath = inputPath,
                cleanupFiles = ArrayList(tempFiles),
                index = 0,
                lastErr = null
            )
        } catch (e: Exception) {
            callback.onFailure(e.message ?: "处理失败: ${e.localizedMessage}")
        }
    }
}
