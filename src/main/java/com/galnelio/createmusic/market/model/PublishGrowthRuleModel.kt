/*
 * Pairs a growth rule title with its content text, both defaulting empty.
 */
package com.galnelio.createmusic.market.model

data class PublishGrowthRuleModel(
    val title: String = "",
    val content: String = "",
)
