/*
 * LiveEventBus marker event with no fields; its type is the message.
 */
package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class PlayNextEvent : LiveEvent
