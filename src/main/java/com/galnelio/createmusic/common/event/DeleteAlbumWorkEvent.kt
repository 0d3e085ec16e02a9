/*
 * Wraps one album work model as a LiveEventBus event, separate in type from the add event.
 */
package com.galnelio.createmusic.common.event

import com.galnelio.createmusic.personal.model.AlbumCreateWorkModel
import com.jeremyliao.liveeventbus.core.LiveEvent

class DeleteAlbumWorkEvent(val albumWork: AlbumCreateWorkModel) : LiveEvent
