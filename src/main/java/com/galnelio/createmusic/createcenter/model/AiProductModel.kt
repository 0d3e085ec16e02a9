/*
 * Data class, so equals and copy cover all five product fields.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

data class AiProductModel(
    val id: String = "",

    val title: String = "",

    val subTitle: String = "",

    val price: Int,

    val times: Int,
) : Serializable
