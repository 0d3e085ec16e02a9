package com.galnelio.createmusic.work.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so every constructor property is written and read back
 * in declaration order.
 */
@Parcelize
class CopyrightProductModel(
    val id: String,
    val title: String,
    val subTitle: String,
    val description: String,
    val coin: Int,
    val price: Int,
    val discount: Int,
    val type: Int,
    val pic: String,
    val createTime: String,
    val info1: String,
    val info2: String,
    val info3: String,
    val shortTitle: String
) : Parcelable
