package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

/**
 * A type of 1 is a single purchase and 2 is a bundle. An expireDays of 0 means the product never
 * expires, not that it expires immediately.
 */
class AiMusicProductModel(
    val id: String, //产品 id
    val title: String, //标题
    val subTitle: String, //右上角描述
    val description: String, // 描述
    val times: Int, // 次数
    val price: Float, // 价格
    val type: Int, // 1 单个  2 套餐
    val expireDays: Int, // 过期时间 （0则永不过期）单位天
) : Serializable
