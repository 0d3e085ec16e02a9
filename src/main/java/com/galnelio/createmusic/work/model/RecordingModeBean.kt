/*
 * Serializable recording-screen state: which mode is active and whether playback or recording is
 * running.
 */
package com.galnelio.createmusic.work.model

import java.io.Serializable

class RecordingModeBean(
    //录制模式，0是录制模式，1是试听模式
    val mode: Int,
    //播放或者录制中
    val isPlayOrRecording: Boolean
) : Serializable {
    companion object {
        const val MODE_RECORDING = 0
        const val MODE_PLAYING = 1
    }
}
