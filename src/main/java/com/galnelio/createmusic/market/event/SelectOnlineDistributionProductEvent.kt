/*
 * Wraps a selected PublishSuperProductModel as a LiveEvent so it can be sent over LiveEventBus.
 */
package com.galnelio.createmusic.market.event

import com.galnelio.createmusic.market.model.PublishSuperProductModel
import com.jeremyliao.liveeventbus.core.LiveEvent

class SelectOnlineDistributionProductEvent constructor(val product:PublishSuperProductModel) : LiveEvent {
}
