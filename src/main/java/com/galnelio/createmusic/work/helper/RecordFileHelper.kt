/*
 * Derives the PCM chunk size for one screen refresh.
 */
package com.galnelio.createmusic.work.helper

import com.galnelio.createmusic.work.recorder.PCMConfig

object RecordFileHelper {
    val pcmConfig = PCMConfig()
    val bytesPerSample = 2

    const val SCREEN_REFRESH_RATE = 25


    /**
     * At 44100 Hz: 2 * 44100 / 25 = 3528 bytes; integer division truncates.
     */
    val chunkSize: Int = bytesPerSample * pcmConfig.sampleRate / SCREEN_REFRESH_RATE
}
