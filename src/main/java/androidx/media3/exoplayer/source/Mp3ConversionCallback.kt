/*
 * Finishes an FFmpeg session. It deletes the input file and reports to the callback whether the
 * conversion succeeded. Success means a successful return code plus a non-empty output, and a
 * failed output is deleted first. kind is never read.
 */
package androidx.media3.exoplayer.source

import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File

/**
 * End of the MP3 conversion of PreloadTask kind 2 ([kind] 10): the temp copy [inputPath] is
 * removed, a failed or empty [output] is deleted, and [callback] gets whether the MP3 is usable.
 */
class Mp3ConversionCallback(
    private val inputPath: String,
    private val output: File,
    private val callback: (Boolean) -> Unit,
    private val kind: Int
) : FFmpegSessionCompleteCallback {
    override fun apply(session: FFmpegSession) {
        File(inputPath).delete()
        // A missing output file has length 0, so it counts as a failure.
        val success = ReturnCode.isSuccess(session.returnCode) && output.length() > 0
        if (!success) {
            output.delete()
        }
        callback(success)
    }
}
