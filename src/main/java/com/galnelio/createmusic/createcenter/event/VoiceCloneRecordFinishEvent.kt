/*
 * Event carrying a recorded audio file's path and its length in milliseconds.
 */
package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class VoiceCloneRecordFinishEvent(
    val audioFilePath: String,
    val durationMs: Long
) : LiveEvent
