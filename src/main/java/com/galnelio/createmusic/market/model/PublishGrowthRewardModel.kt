/*
 * Holds one growth reward entry, with empty or zero defaults for every field except status.
 */
package com.galnelio.createmusic.market.model

data class PublishGrowthRewardModel(
    val targetCount: Int = 0,
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    val id: String = "",
    val round: String = "",
    val status: Int = STATUS_CREDITED,
    val createTime: String = "",
) {
    /**
     * Status defaults to the credited code (1).
     */
    companion object {
        const val STATUS_CREDITED = 1
        const val STATUS_CUSTOMER_SERVICE = 2
    }
}
