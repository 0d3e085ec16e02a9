package com.galnelio.createmusic.im.uiconversation.event

import com.jeremyliao.liveeventbus.core.LiveEvent

//清除任务中心的事件
class ClearTaskCenterEvent: LiveEvent
