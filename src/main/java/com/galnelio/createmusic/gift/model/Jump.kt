/*
 * Pairs a title with the URL a jump-type gift points to.
 */
package com.galnelio.createmusic.gift.model

import java.io.Serializable

data class Jump(
    val title: String,
    val url: String
) : Serializable
