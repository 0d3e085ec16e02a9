/*
 * Wraps one album work model so it can be sent over LiveEventBus as its own event type.
 */
package com.galnelio.createmusic.common.event

import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.jeremyliao.liveeventbus.core.LiveEvent

class AddAlbumWorkEvent(val albumWork: AlbumCreateWorkModel) : LiveEvent
