package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * ai音乐点击创作按钮，切换模型
 */
class AiMusicExchangeModelEvent(val exchangeModel: Int) : LiveEvent
