/*
 * Serializable product record with titles, integer price and discount, and a creation time.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class PersonalSunoProductModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val price: Int,
    val discount: Int,
    val createTime: String,
) : Serializable
