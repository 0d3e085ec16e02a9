package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 数字人，上传多角度形象成功事件
 */
class DigitalMultiAngleEvent(val majorPhotoList: ArrayList<String>) : LiveEvent
