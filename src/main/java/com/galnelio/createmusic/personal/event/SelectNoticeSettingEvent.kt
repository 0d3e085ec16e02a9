package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择通知设置事件
 * */
class SelectNoticeSettingEvent(val value: Int) : LiveEvent
