package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 作品点赞状态变化事件
 */
class WorkLikeChangedEvent(
    val workId: String,
    val isLiked: Boolean,
    val likeCount: Int,
) : LiveEvent
