package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 设置全局loading事件。
 */
class ShowLoadingEvent(val isShow: Boolean) : LiveEvent
