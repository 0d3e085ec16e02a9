package com.galnelio.createmusic.personal.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * 专辑发布成功
 * */
class AlbumPublishSuccessEvent: LiveEvent
