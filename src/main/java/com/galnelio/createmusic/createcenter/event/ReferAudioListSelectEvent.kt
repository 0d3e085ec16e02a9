package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择列表中参考音频
 */
class ReferAudioListSelectEvent(
    val sunoReferAudio: SunoReferAudioModel
) : LiveEvent
