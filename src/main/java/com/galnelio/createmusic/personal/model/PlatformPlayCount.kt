package com.galnelio.createmusic.personal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 平台播放量数据模型
 */
@Parcelize
data class PlatformPlayCount(
    val platformId: String = "",
    val platformName: String = "",
    val platformImage: String = "",
    val playCount: Long = 0L
) : Parcelable
