/*
 * Carries one accompaniment product with an integer price, and implements Serializable so it can
 * go through Java object serialization.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class AiMusicAccompanyProductModel(
    val id: String,
    val price: Int,
    val QYSM: String,
    val title: String,
    val subTitle: String,
    val createTime: String,
) : Serializable
