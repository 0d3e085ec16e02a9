/*
 * Holds a linked Alipay withdrawal account. Every field is nullable and defaults to null, so a
 * partial payload still builds an instance.
 */
package com.galnelio.createmusic.personal.model

data class WithdrawalAlipayAccount(
    val id: String? = null,
    val userId: String? = null,
    val alipayOpenId: String? = null,
    val alipayUserId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val createTime: String? = null,
    val updateTime: String? = null
)
