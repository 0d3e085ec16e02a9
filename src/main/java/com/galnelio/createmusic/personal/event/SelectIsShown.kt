package com.galnelio.createmusic.personal.event

import com.galnelio.createmusic.basemodel.LevelModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择是否展示事件
 * */
class SelectIsShown(val level: LevelModel?) : LiveEvent
