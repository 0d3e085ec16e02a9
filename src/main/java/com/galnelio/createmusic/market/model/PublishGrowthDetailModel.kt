/*
 * Full detail of one growth round: progress counts, purchase flag, display text, reward tiers and
 * rules; targetCount defaults to 1.
 */
package com.galnelio.createmusic.market.model

data class PublishGrowthDetailModel(
    val currentCount: Int = 0,
    val description: String = "",
    val hasPurchased: Boolean = false,
    val icon: String = "",
    val rewards: List<PublishGrowthDetailRewardModel> = emptyList(),
    val round: String = "",
    val rules: List<PublishGrowthRuleModel> = emptyList(),
    val targetCount: Int = 1,
    val title: String = "",
)
