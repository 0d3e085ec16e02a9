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
    var canMultiSelect: Int,
    /** Category id as the server sends it (the lyric page makes 1, 3 and 4 single-choice). */
    val id: Int = 0,
) : Parcelable {
    /** [canMultiSelect] as a flag (1 = several values may be chosen). */
    var canMulti: Boolean
        get() = canMultiSelect == 1
        set(value) {
            canMultiSelect = if (value) 1 else 0
        }
}
