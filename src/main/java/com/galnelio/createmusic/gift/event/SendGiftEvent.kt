/*
 * Event sent through LiveEventBus that carries the gift the user chose to send.
 */
package com.galnelio.createmusic.gift.event

import androidx.annotation.Keep
import com.galnelio.createmusic.gift.model.GiftModel
import com.jeremyliao.liveeventbus.core.LiveEvent

@Keep
class SendGiftEvent(val gift: GiftModel): LiveEvent
