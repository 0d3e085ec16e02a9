/*
 * LiveEventBus message carrying one non-null String id, unlike DeleteWorkEvent's nullable id.
 */
package com.galnelio.createmusic.work.event

import com.jeremyliao.liveeventbus.core.LiveEvent

class DeleteAlbumEvent(val id: String) : LiveEvent
