package com.galnelio.createmusic.home.model

import java.io.Serializable

/**
 * 邀请码验证结果
 * @property isSuccess 验证是否成功
 * @property message 结果消息
 */
data class VerifyInvitationCodeResult(
    val isSuccess: Boolean,
    val message: String
) : Serializable
