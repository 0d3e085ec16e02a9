package com.galnelio.createmusic.basemodel.lyric

import android.os.Parcelable
import com.galnelio.createmusic.basemodel.LyricModel
import kotlinx.parcelize.Parcelize

/**
 * Parcelable through kotlinx.parcelize, so it can travel in an Intent or Bundle with its lyric and
 * id list.
 */
@Parcelize
class LyricInfoModel(
    val lyric: LyricModel,
    val copyrightProductIds: ArrayList<String>
):Parcelable
