package com.galnelio.createmusic.personal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 发行奖励计划模型
 */
@Parcelize
data class PublishRewardPlan(
    val id: String = "",
    val consumeOrderId: String = "",
    val targetPlayCount: Long = 0L,
    val durationDays: Int = 0,
    val startDate: String = "",
    val endDate: String = "",
    val status: Int = 0
) : Parcelable
