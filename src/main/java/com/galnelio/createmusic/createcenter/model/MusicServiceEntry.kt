/*
 * Immutable value holding a service's title, description, decimal price, advanced flag and link.
 */
package com.galnelio.createmusic.createcenter.model

import java.math.BigDecimal

data class MusicServiceEntry(
    val title: String,
    val description: String,
    val price: BigDecimal,
    val isAdvanced: Boolean,
    val url: String
)
