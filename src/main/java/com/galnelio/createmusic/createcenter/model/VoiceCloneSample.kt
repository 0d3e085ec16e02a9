package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * 音色复刻样本数据模型
 */
data class VoiceCloneSample(
    val id: String = "",
    val title: String = "",
    val audioFile: String = "",
    val url: String = "",
    val createTime: String = ""
) : Serializable
