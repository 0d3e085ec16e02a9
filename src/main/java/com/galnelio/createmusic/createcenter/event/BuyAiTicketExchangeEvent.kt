package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 购买券兑换成功
 */
class BuyAiTicketExchangeEvent : LiveEvent
