/*
 * Event carrying a lyric, posted when an invite-sing order row is tapped.
 */
package com.galnelio.createmusic.personal.event

import com.galnelio.createmusic.basemodel.LyricModel
import com.jeremyliao.liveeventbus.core.LiveEvent

class MyInviteSingItemClickEvent(val lyric: LyricModel) : LiveEvent
