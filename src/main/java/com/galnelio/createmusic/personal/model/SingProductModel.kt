/*
 * Describes a purchasable sing product with its coin, price and discount amounts and a picture.
 * Parcelize makes it Parcelable, so it can travel inside SingOrderInfoModel.
 */
package com.galnelio.createmusic.personal.model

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
    val info1: String,
    val info2: String,
    val info3: String
): Parcelable
