/*
 * Parcelable record of an invitation between an inviter and an invitee, with reward, status,
 * message and expiry time.
 */
package com.galnelio.createmusic.personal.model

import android.os.Parcelable
import com.galnelio.createmusic.basemodel.UserModel
import kotlinx.parcelize.Parcelize

@Parcelize
class ServiceDetail(
    val id: String,
    val inviter: UserModel,
    val invitee: UserModel,
    val reward: Int,
    val status: Int,
    /** 消息描述 */
    val message: String,
    val expireTime: String
) : Parcelable
