/*
 * An event with no payload, posted or observed through LiveEventBus by its class.
 */
package com.galnelio.createmusic.player.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class PlayModeEvent : LiveEvent
