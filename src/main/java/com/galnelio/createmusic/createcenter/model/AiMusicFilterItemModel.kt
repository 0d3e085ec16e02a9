package com.galnelio.createmusic.createcenter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the fields itself; ValueItem must also be Parcelable.
 */
@Parcelize
data class AiMusicFilterItemModel(
    val title: String? = "",
    val values: ArrayList<ValueItem>? = null,
    val canMultiSelect: Int,
) : Parcelable
