/*
 * Describes one banner entry, and every field defaults to an empty string.
 */
package com.galnelio.createmusic.createcenter.model

data class BannerV2Model(
    val id: String = "",
    val title: String = "",
    val subTitle: String = "",
    val cover: String = "",
    val createTime: String = "",
    val url: String = "",
)
