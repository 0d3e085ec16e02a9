package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 参考音频提交成功
 */
class ReferAudioFinishEvent(
    val title: String,
    val audioFilePath: String,
    val type: Int = 0
) : LiveEvent
