package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择伴奏成功事件
 */
class SelectAccompanyEvent(
    val accompany: AccompanyModel
) : LiveEvent
