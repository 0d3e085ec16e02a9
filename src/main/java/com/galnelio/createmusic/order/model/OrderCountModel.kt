/*
 * Holds three order counts, allCount, doingCount and doneCount, each defaulting to zero.
 */
package com.galnelio.createmusic.order.model

data class OrderCountModel(
    val allCount: Int = 0,
    val doingCount: Int = 0,
    val doneCount: Int = 0
)
