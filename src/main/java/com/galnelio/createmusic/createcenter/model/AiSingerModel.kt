package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * The note ranges are strings, not numbers. isSelect is mutable UI selection state.
 */
class AiSingerModel(
    val id: String,
    val name: String,    // 歌手名
    val description: String, // 歌手特点
    val modelId: String, // 歌手模型id
    val cover: String, // 封面
    val voice: String, // 歌手音色
    val minNote: String, // 最低音
    val bestNote: String, // 最舒服的音
    val maxNote: String, // 最豪的音
    val framesPerSecond: Float, // 最大帧数
    val gainScale: Float ,// 调节音量
    var isSelect: Boolean
) : Serializable {
}
