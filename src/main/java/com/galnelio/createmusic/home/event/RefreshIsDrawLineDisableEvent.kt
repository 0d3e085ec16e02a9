package com.galnelio.createmusic.home.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
Describe:刷新是否允许划线事件
 */
class RefreshIsDrawLineDisableEvent :
    LiveEvent
