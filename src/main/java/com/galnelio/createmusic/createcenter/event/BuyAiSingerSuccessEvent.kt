package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 购买ai歌手成功事件
 */
class BuyAiSingerSuccessEvent : LiveEvent
