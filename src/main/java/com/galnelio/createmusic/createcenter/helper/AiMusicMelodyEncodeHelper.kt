/*
 * Encodes on a new thread named AiMusicMelodyEncode and reports back through a main-looper
 * Handler, so the listener may touch views.
 */
package com.galnelio.createmusic.createcenter.helper

import android.os.Handler
import android.os.Looper
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.FFUtil
import java.io.File

/**
 * Encodes the saved melody take (CTMFileUtils.getMelodyRecordPath(), PCM) to MP3 at [mp3File]
 * off the main thread; the listener is called on the main thread.
 */
class AiMusicMelodyEncodeHelper {

    interface AiMusicMelodyEncodeListener {
        fun onError()
        fun onSuccess()
    }

    fun encode(listener: AiMusicMelodyEncodeListener) {
        val handler = Handler(Looper.getMainLooper())
        Thread({
            val ok = try {
                val mp3 = mp3File()
                // Deleting first means an output left from an earlier take cannot pass the check
                // below.
                mp3.delete()
                FFUtil.encodePcmToMp3(CTMFileUtils.getMelodyRecordPath(), mp3)
                // Success requires an existing, non-empty file, and any exception counts as
                // failure.
                mp3.exists() && mp3.length() > 0
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            handler.post { if (ok) listener.onSuccess() else listener.onError() }
        }, "AiMusicMelodyEncode").start()
    }

    companion object {
        /** The encoded melody that is uploaded. */
        fun mp3File(): File = CTMFileUtils.getInternalFile("melody/melody_record.mp3")
    }
}
