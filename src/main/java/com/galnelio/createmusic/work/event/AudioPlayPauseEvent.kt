package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

/**
 * Play/pause request from the sound console's play button: true asks to play the mix, false to
 * pause it. The recording screen acts on it.
 */
class AudioPlayPauseEvent(val isPlay: Boolean) : LiveEvent
