/*
 * LiveEventBus message holding a reference to a RecordingVoiceBean, which the constructor stores
 * without copying.
 */
package com.galnelio.createmusic.work.event

import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.jeremyliao.liveeventbus.core.LiveEvent

class ChangeRecordingVoiceEvent(val recordingVoiceBean: RecordingVoiceBean) : LiveEvent
