/*
 * Two counts, completed and in-progress sings, made parcelable by @Parcelize.
 */
package com.galnelio.createmusic.lyric.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ServiceInfo(
    val completedSingNum: Int,
    val creatingSingNum: Int
): Parcelable
