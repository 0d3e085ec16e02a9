/*
 * Serializable pair of a time and a recorded sound peak.
 */
package com.galnelio.createmusic.work.model

import java.io.Serializable

data class RecordingPcmBean(
    val time: Long,
    //录制的声音大小
    var peak: Float
) : Serializable {

}
