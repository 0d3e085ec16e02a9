package com.galnelio.createmusic.work.recorder

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import com.galnelio.createmusic.CTMApplication

/**
 * Format of the recorded voice tracks: raw 16-bit little-endian PCM, mono, at the device's output
 * sample rate (the rate the native engine mixes at, see RecordingFileUtil.addSampleRateSuffix).
 */
class PCMConfig(
    val sampleRate: Int = deviceSampleRate(),
    val channels: Int = 1,
) {
    val channelConfig: Int get() = if (channels == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO
    val audioFormat: Int get() = AudioFormat.ENCODING_PCM_16BIT
    val bytesPerSample: Int get() = 2

    companion object {
        const val DEFAULT_SAMPLE_RATE = 44100

        @JvmStatic
        fun deviceSampleRate(): Int {
            return runCatching {
                val am = CTMApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toInt()
            }.getOrNull()?.takeIf { it > 0 } ?: DEFAULT_SAMPLE_RATE
        }
    }
}
