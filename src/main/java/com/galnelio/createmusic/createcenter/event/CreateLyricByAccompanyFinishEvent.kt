package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.basemodel.LyricModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择伴奏生成歌词，生成成功事件
 */
class CreateLyricByAccompanyFinishEvent(
    val lyric: LyricModel
) : LiveEvent
