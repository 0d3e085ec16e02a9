/*
 * Pairs a user's info with their ServiceInfo counts, made parcelable by the @Parcelize generated
 * code.
 */
package com.galnelio.createmusic.lyric.model

import android.os.Parcelable
import com.galnelio.createmusic.basemodel.UserInfo2Model
import kotlinx.parcelize.Parcelize

@Parcelize
class InviteSingerModel(
    val userInfo: UserInfo2Model,
    val serviceInfo: ServiceInfo
): Parcelable
