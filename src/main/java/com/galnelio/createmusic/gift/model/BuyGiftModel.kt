package com.galnelio.createmusic.gift.model

import java.io.Serializable

/**
 * Response of gift/buyGift (and gift/sendGift): the server confirms the purchase; callers only
 * check that the call succeeded.
 */
class BuyGiftModel : Serializable
