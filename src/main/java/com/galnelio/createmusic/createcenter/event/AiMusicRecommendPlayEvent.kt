package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * ai音乐，点击推荐列表，播放事件
 */
class AiMusicRecommendPlayEvent(
    val workInfo2Model: WorkInfo2Model
) : LiveEvent
