package com.galnelio.createmusic.im.uiconversation.event

import com.jeremyliao.liveeventbus.core.LiveEvent

// 任务中心版本号变化的事件
class TaskCenterVersionEvent(val version: Int) : LiveEvent
