package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 打开或者关闭 drawLayout 事件
 * isOpen 为true 时打开，否则关闭
 */
class OpenOrCloseDrawLayoutEvent(val isOpen: Boolean) : LiveEvent
