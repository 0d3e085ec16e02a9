package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择diy音乐商品，通知事件
 */
class SelectDiyMusicProductEvent(
    val product: DiyMusicProductModel
) : LiveEvent
