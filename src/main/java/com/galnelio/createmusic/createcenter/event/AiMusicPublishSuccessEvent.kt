package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * ai音乐作品发布作品成功事件
 */
class AiMusicPublishSuccessEvent : LiveEvent
