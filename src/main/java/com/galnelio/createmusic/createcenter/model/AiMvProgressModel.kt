package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * status follows the enum listed below. Values 9 to 13 are terminal failure or cancel states, and
 * progressRate runs up to 100.
 */
class AiMvProgressModel(
    val id: String,
    val sceneId: String,
    val startTime: Long,
    val endTime: Long,
    val progressRate: Int,// 进度 100%,
    val picUrl: String,
    val videoUrl: String,
    val prompt: String,
    val isLandscape: Boolean,
    val status: Int
) : Serializable {
    // 枚举
//    0-待概要生成
//    1-概要生成中
//    2-概要已生成
//    3-待视频生成
//    4-视频生成中
//    5-视频已生成
//    6-待分镜生成
//    7-分镜生成中
//    8-分镜已生成
//    9-概要生成失败
//    10-视频生成失败
//    11-分镜生成失败
//    12-审核不通过
//    13-已取消
}
