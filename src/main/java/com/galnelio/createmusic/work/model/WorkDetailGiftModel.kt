/*
 * Parcelable record of a gift id, user id and gift count kept as text.
 */
package com.galnelio.createmusic.work.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WorkDetailGiftModel(
    var giftId: String,
    var userId: String,
    var giftNum: String
) : Parcelable
