/*
 * @Parcelize generates the parcel code; only isSelect is mutable, so the selection can change in
 * place.
 */
package com.galnelio.createmusic.createcenter.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class ValueItem(
    val realValue: String? = "",
    val showValue: String? = "",
    var isSelect:Boolean = false
):Parcelable
