/*
 * Holds one earnings row for an object: title, cover, optional label, and Long totals for plays
 * and earnings.
 */
package com.galnelio.createmusic.personal.model

data class EarningsListItem(
    val id: String = "",
    val objectType: String = "",
    val objectId: String = "",
    val title: String = "",
    val cover: String = "",
    val label: String? = null,
    val labelColor: String = "",
    val totalPlayCount: Long = 0,
    val totalEarnings: Long = 0
)
