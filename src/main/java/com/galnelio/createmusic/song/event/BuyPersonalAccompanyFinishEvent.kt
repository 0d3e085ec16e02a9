/*
 * LiveEventBus event with no payload; receivers react only to its arrival.
 */
package com.galnelio.createmusic.song.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BuyPersonalAccompanyFinishEvent: LiveEvent {
    constructor()
}
