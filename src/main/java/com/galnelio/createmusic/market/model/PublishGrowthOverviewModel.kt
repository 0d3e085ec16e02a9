/*
 * Progress summary with purchase flag and display text; targetCount defaults to 1, not 0.
 */
package com.galnelio.createmusic.market.model

data class PublishGrowthOverviewModel(
    val hasPurchased: Boolean = false,
    val currentCount: Int = 0,
    val targetCount: Int = 1,
    val title: String = "",
    val description: String = "",
    val icon: String = "",
)
