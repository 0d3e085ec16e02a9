/*
 * Describes a gift with display text, images, price and reward and hot counts, plus a type that,
 * with jump, decides how it acts.
 */
package com.galnelio.createmusic.gift.model

import java.io.Serializable

/**
 * Only the last four parameters have no default, so every constructor call must supply them.
 */
data class GiftModel(
    var id: String = "",
    var title: String = "",
    var subTitle: String = "",
    var price: Long = 0L,
    var image: String = "",
    var sendImage: String = "",
    var rewardCoinNum: Int = 0,
    var songHotNum: Int = 0,
    var lyricHotNum: Int = 0,
    var workHotNum: Int = 0,

    val badgeImage: String,
    val type: Int, // 1 跳转
    val jump: Jump,
    val afterSendMsg: String

) : Serializable {
    /**
     * These are the known values of type.
     */
    companion object {
        const val TYPE_NORMAL = 0  // 普通礼物
        const val TYPE_JUMP = 1  // 跳转礼物
        const val TYPE_ACTIVITY = 2  // 活动礼物
    }
}
