/*
 * One product line item: a title, an Int price, and whether it is already purchased.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class MusicianProductDetail(val title: String,
                            val price: Int,
                            val purchased: Boolean
): Serializable
