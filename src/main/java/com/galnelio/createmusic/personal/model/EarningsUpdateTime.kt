/*
 * Wraps a single text value; every argument has a default.
 */
package com.galnelio.createmusic.personal.model

data class EarningsUpdateTime(
    val text: String = ""
)
