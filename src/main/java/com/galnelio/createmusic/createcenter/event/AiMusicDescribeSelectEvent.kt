package com.galnelio.createmusic.createcenter.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 选择了一条歌曲描述
 */
class AiMusicDescribeSelectEvent(
    val describe: String
) : LiveEvent
