package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 数字人，上传形象成功事件
 */
class DigitalPictureEvent(val mainPhoto: String?) : LiveEvent
