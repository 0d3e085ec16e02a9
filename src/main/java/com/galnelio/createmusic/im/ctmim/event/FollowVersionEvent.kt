/*
 * Carries the work, lyric and song follow version numbers as a LiveEventBus event.
 */
package com.galnelio.createmusic.im.ctmim.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class FollowVersionEvent(
    val followWorkVersion: Int,
    val followLyricVersion: Int,
    val followSongVersion: Int,
) : LiveEvent
