/*
 * Event that passes a chosen DigitalMvProductModel to subscribers of the event bus.
 */
package com.galnelio.createmusic.createcenter.event

import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.jeremyliao.liveeventbus.core.LiveEvent

 class SelectDigitalMvProductEvent(
    val product: DigitalMvProductModel
) : LiveEvent
