package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 删除ai音乐
 */
class AiMusicDeleteEvent(val id: String) : LiveEvent
