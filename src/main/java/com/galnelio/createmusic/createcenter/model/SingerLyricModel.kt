/*
 * Parcelable lyric record whose parcel code Parcelize generates from the constructor properties.
 */
package com.galnelio.createmusic.createcenter.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class SingerLyricModel(
    val id: String,
    val title: String,
    val lyric: String
) : Parcelable
