package com.galnelio.createmusic.work.event

import com.galnelio.createmusic.work.model.RecordingVoiceBean
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 通知切换音效
 */
class ChangeSoundEffectEvent(val recordingVoiceBean: RecordingVoiceBean) : LiveEvent
