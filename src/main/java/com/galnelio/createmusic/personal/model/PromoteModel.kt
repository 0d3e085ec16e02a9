/*
 * Immutable description of a promotion product: titles, illustration, sample strings, notice,
 * price and scenario.
 */
package com.galnelio.createmusic.personal.model

import java.io.Serializable

/**
 * Price is an Int, so fractional amounts cannot be stored directly.
 */
class PromoteModel(val id: String,
                   val title: String,
                   val subTitle: String,
                   val illustration: String,
                   val samples: List<String>,
                   val notice: String,
                   val price: Int,
                   val scenario: String): Serializable
