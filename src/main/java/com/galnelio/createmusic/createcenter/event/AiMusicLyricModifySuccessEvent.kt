package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * ai音乐歌词修改成功后通知
 */
class AiMusicLyricModifySuccessEvent(
    val id: String
) : LiveEvent
