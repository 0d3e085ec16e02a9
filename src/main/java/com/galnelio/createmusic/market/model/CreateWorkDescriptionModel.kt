package com.galnelio.createmusic.market.model

/**
 * 创建作品描述
 */
data class CreateWorkDescriptionModel(
    val description: String = ""
)
