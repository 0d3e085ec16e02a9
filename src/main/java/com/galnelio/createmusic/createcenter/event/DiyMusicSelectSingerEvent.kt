package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.createcenter.model.DiyMusicSingerModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * diy选择歌手成功，通知事件
 */
class DiyMusicSelectSingerEvent(
    val diyMusicSingerModel: DiyMusicSingerModel
) : LiveEvent
