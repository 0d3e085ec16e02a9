/*
 * Event sent through LiveEventBus that carries a gift bag to observers of this type.
 */
package com.galnelio.createmusic.gift.event

import androidx.annotation.Keep
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.jeremyliao.liveeventbus.core.LiveEvent

@Keep
class SendGiftBagEvent(val giftBag: GiftBagModel): LiveEvent
