/*
 * LiveEventBus event carrying the id of an accompaniment whose purchase finished.
 */
package com.galnelio.createmusic.song.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class BuyAccompanyFinishEvent: LiveEvent {
    constructor(accompanyId: String){
        this.accompanyId = accompanyId
    }
    val accompanyId: String
}
