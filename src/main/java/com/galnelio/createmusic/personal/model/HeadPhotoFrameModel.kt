/*
 * Holds one avatar frame as an immutable Serializable value, except isSelect, which stays mutable
 * and starts false. Its type field takes one of the three companion constants.
 */
package com.galnelio.createmusic.personal.model

import java.io.Serializable

/**
 * 头像框
 */
class HeadPhotoFrameModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val imageUrl: String,    // 图片地址
    val createTime: String,
    val status: Int,
    val type: Int,           // 头像框类型 =0 牧星币类型 =1 会员类型 =2 参加活动获得
    val price: Int,          // 牧星币数量
    val hasPurchased: Boolean, // 是否已经兑换 true 已经兑换
    val activityURL: String,   // 活动详情地址
    val isExpired: Boolean,    // type=2时判断该头像框是否已经过期
    val isWearing: Boolean,    // 头像框是否已穿戴
    val isActivityAvailable: Boolean,   // type=2时判断该头像框是否可参加该活动
    val isNew: Boolean,
    var isSelect: Boolean = false
) : Serializable {
    /**
     * These named values let callers avoid the raw 0, 1 and 2 codes of type.
     */
    companion object {
        const val TYPE_COIN = 0
        const val TYPE_MEMBER = 1
        const val TYPE_ACTIVITY = 2
    }
}
