package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 草稿变化事件
 */
class ProfileDraftChangedEvent : LiveEvent
