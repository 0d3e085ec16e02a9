package com.galnelio.createmusic.weight.comment.event

/**
 * Posted after a gift is sent: the type and id of the object it was sent to (e.g. "work" and a
 * work id).
 */
class AddGiftEvent(val objectType: String?, val objectId: String?)
