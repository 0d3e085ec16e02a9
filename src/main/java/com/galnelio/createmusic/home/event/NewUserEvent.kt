package com.galnelio.createmusic.home.event

import com.jeremyliao.liveeventbus.core.LiveEvent

// 新用户引导的事件
class NewUserEvent: LiveEvent
