package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * ai音乐翻唱，创建翻唱，提交成功事件
 */
class AiMusicSingerCreateToneFinishEvent : LiveEvent
