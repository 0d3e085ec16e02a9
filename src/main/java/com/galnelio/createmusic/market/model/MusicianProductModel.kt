/*
 * Describes a product offered for a musician, with its original and discount prices as Ints and
 * its line items in details.
 */
package com.galnelio.createmusic.market.model

import java.io.Serializable

class MusicianProductModel(val id: String,
                           val title: String,
                           val subTitle: String,
                           val originalPrice: Int,
                           val discountPrice: Int,
                           val details: List<MusicianProductDetail>
): Serializable
