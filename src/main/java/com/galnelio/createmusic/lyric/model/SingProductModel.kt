/*
 * Immutable, parcelable record of one sing product: text fields, coin, price, discount, type,
 * picture and creation time, all non-null.
 */
package com.galnelio.createmusic.lyric.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SingProductModel(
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
    val info1: String
): Parcelable
