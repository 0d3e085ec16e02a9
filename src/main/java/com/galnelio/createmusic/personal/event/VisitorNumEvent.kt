package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 *访客数量
 */
class VisitorNumEvent(val visitorNum: Int) : LiveEvent
