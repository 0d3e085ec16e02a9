package com.galnelio.createmusic.personal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 渠道收益详情
 */
@Parcelize
data class EarningsChannelDetail(
    val objectType: String = "", //作品类型
    val objectId: String = "", //ai音频id或歌词id
    val title: String = "", //作品名称
    val cover: String = "", //封面
    val publishList: List<PlatformPlayCount> = emptyList(), //已发布平台的播放量
    val totalPlayCount: Long = 0, //播放总量
    val totalEarnings: Long = 0, //收益总额
    val rewardPlan: PublishRewardPlan? = null //作品的打赏方案
) : Parcelable
