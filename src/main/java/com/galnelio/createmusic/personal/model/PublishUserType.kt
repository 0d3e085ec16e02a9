package com.galnelio.createmusic.personal.model

/**
 * 发布类型
 */
data class PublishUserType(
    val type: Int = 0
)
