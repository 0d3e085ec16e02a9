package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 购买ai充值成功事件
 */
class BuyAiRechargeSuccessEvent : LiveEvent
