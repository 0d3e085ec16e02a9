/*
 * One reward tier: its unlocking count, display text and an achieved flag.
 */
package com.galnelio.createmusic.market.model

data class PublishGrowthDetailRewardModel(
    val targetCount: Int = 0,
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    val achieved: Boolean = false,
)
