package com.galnelio.createmusic.market.model

import java.io.Serializable

/**
 * 音乐服务商品
 */
class MusicServiceProductModel(
    val id: String, //商品id
    val title: String, //商品标题
    val subTitle: String, //商品副标题
    val info: String, //商品简介
    val price: Int, //商品价格
    val type: Int //商品类型
) : Serializable
