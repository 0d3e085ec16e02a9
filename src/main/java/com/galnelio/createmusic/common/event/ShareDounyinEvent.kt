package com.galnelio.createmusic.common.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Asks the open share screen to share its item of [type] (ShareModel.type) to Douyin.
 */
class ShareDounyinEvent(val type: String) : LiveEvent
