package com.galnelio.createmusic.personal.event

import com.galnelio.createmusic.basemodel.LevelModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择 major 事件
 * */
class SelectMajor(val level: LevelModel?) : LiveEvent
