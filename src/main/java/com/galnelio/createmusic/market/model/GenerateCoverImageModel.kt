package com.galnelio.createmusic.market.model

/**
 * 生成封面图片
 */
data class GenerateCoverImageModel(
    val url: String = ""
)
