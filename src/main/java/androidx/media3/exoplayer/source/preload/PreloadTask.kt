/*
 * Runs one of two FFmpegKit media jobs on whatever thread executes it, chosen by kind and fed by
 * four untyped payload slots. Kind 2 turns a content Uri into an MP3 file: an input already
 * detected as MP3 is byte-copied, and anything else is copied into a cache temp file and
 * re-encoded asynchronously. Every other kind builds a portrait video from a still image plus an
 * audio track and hands an ordered list of encoder options to FFUtil. Callers must fill the slots
 * with the types each branch casts to, in order.
 */
package androidx.media3.exoplayer.source.preload

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.Mp3ConversionCallback
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeSession
import com.galnelio.createmusic.createcenter.helper.CreateBaseVideoCallback
import com.galnelio.createmusic.utils.FFUtil
import com.google.common.base.Predicate
import java.io.File

/**
 * The slots are cast inside run, so a wrong type throws ClassCastException before any callback is
 * reached.
 */
class PreloadTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Runnable {
    override fun run() {
        // Only 2 selects the MP3 branch; every other value, including 0 and 1, falls through to
        // the video branch.
        when (kind) {
            // Kinds 0 and 1 were Media3 preload-manager lambdas merged into this class; Media3 serves them itself.
            2 -> {
                val context = first as Context
                val input = second as Uri
                fun isMp3Uri(context: Context, uri: Uri): Boolean {
                    return try {
                        // The MIME type is checked first, then the display name; the suffix test
                        // is case-sensitive, so "SONG.MP3" is not treated as MP3 and takes the
                        // re-encode path.
                        if (context.contentResolver.getType(uri) == "audio/mpeg") true else {
                            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                if (column >= 0 && cursor.moveToFirst()) {
                                    val name = cursor.getString(column)
                                    name?.endsWith(".mp3") == true
                                } else false
                            } ?: false
                        }
                    } catch (e: Exception) {
                        // Any query failure counts as not MP3, which sends the input to
                        // re-encoding instead of a direct copy.
                        e.printStackTrace()
                        false
                    }
                }
                fun tryCopyMp3Direct(context: Context, uri: Uri, output: File): Boolean {
                    return try {
                        context.contentResolver.openInputStream(uri)?.use { input ->
                            output.outputStream().use { output ->
                                input.copyTo(output)
                            }
                            // A copy counts as success only if it produced a non-empty file; a
                            // null stream yields false.
                            output.length() > 0
                        } ?: false
                    } catch (e: Exception) {
                        // Removes any partial output left by a failed copy.
                        output.delete()
                        e.printStackTrace()
                        false
                    }
                }
                fun convertFromUri(context: Context, inputUri: Uri, output: File, callback: (Boolean) -> Unit) {
                    if (isMp3Uri(context, inputUri)) {
                        // On this path the callback fires synchronously, before run returns.
                        callback(tryCopyMp3Direct(context, inputUri, output))
                        return
                    }
                    var inputPath: String? = null
                    var tempFile: File? = null
                    try {
                        // FFmpeg is given a file path, so the Uri content is first copied into a
                        // temp file under cacheDir.
                        tempFile = File.createTempFile("source_", ".tmp", context.cacheDir)
                        context.contentResolver.openInputStream(inputUri)?.use { input ->
                            tempFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                            // inputPath is set only after a complete copy; a null stream deletes
                            // the temp file and leaves it null.
                            inputPath = tempFile.absolutePath
                        } ?: tempFile.delete()
                    } catch (e: Exception) {
                        tempFile?.delete()
                        e.printStackTrace()
                    }
                    // Any failure while staging the input is reported as false.
                    if (inputPath == null) {
                        callback(false)
                        return
                    }
                    try {
                        // -y overwrites the output, -vn drops any video stream, and audio is
                        // encoded with libmp3lame at 192 kbit/s.
                        val command = arrayOf(
                            "-y",
                            "-i", inputPath,
                            "-vn",
                            "-acodec", "libmp3lame",
                            "-ab", "192k",
                            output.absolutePath
                        )
                        // Returns at once; the outcome is handled by Mp3ConversionCallback, which
                        // receives the temp path, the output file and the callback.
                        FFmpegKit.executeWithArgumentsAsync(command, Mp3ConversionCallback(inputPath, output, callback, 10))
                    } catch (e: Exception) {
                        // If starting the session throws, both files are removed and false is
                        // reported.
                        File(inputPath).delete()
                        output.delete()
                        callback(false)
                    }
                }
                convertFromUri(context, input, third as File, fourth as (Boolean) -> Unit)
            }
            else -> {
                val musicPath = first as String
                val imagePath = second as String
                val outputPath = third as String
                val callback = fourth as CreateBaseVideoCallback

                try {
                    // 获取音频时长
                    var audioDuration = 0.0
                    try {
                        // The quotes keep a path with spaces as one argument; these options make
                        // ffprobe print only the bare duration value.
                        val args = FFmpegKitConfig.parseArguments(
                            "-v error -show_entries format=duration -of default=noprint_wrappers=1:nokey=1 \"$musicPath\""
                        )
                        val session = FFprobeSession.create(args)
                        FFmpegKitConfig.ffprobeExecute(session)
                        val outputStr = session.output?.trim() ?: ""
                        // Empty or non-numeric output, like any exception above, leaves the
                        // duration at 0.0.
                        audioDuration = outputStr.toDoubleOrNull() ?: 0.0
                    } catch (e: Exception) {}

                    // Scaling with increase and then cropping fills 720x1280 without bars: a
                    // 1000x1000 image scales to 1280x1280, then crops to 720x1280. -shortest ends
                    // the endlessly looped image when the audio ends.
                    val ffmpegCommand = "-loop 1 -i \"$imagePath\" -i \"$musicPath\" -vf scale=720:1280:force_original_aspect_ratio=increase,crop=720:1280 -c:a aac -b:a 96k -shortest -pix_fmt yuv420p -y \"$outputPath\""

                    // The encoder options are ordered as MediaCodec H.264, libx264, then mpeg4,
                    // and index 0 is passed with them.
                    val videoEncoders = listOf(
                        "-c:v h264_mediacodec -b:v 1M",
                        "-c:v libx264 -preset veryfast -profile:v high -level 4.0 -b:v 1M",
                        "-c:v mpeg4 -q:v 5"
                    )

                    FFUtil.tryCreateVideoEncoder(videoEncoders, callback, ffmpegCommand, musicPath, 0, null)
                } catch (e: Exception) {
                    // Exceptions thrown while building the job are reported through onFailure
                    // rather than propagated.
                    callback.onFailure(e.message ?: "创建视频失败: ${e.localizedMessage}")
                }
            }
        }
    }
}
