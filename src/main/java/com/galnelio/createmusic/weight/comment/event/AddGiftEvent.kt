package com.galnelio.createmusic.weight.comment.event

/**
 * Gift id and count are both strings and both nullable.
 */
class AddGiftEvent(val giftId: String?, val giftCount: String?)
