/*
 * Holds withdrawal balance figures as Long amounts that default to zero, with an optional Alipay
 * account that defaults to null.
 */
package com.galnelio.createmusic.personal.model

data class WithdrawalInfo(
    /** 总收益 */
    val totalEarnings: Long = 0L,
    /** 已提现 */
    val withdrawn: Long = 0L,
    /** 提现中 */
    val withdrawing: Long = 0L,
    /** 可提现 */
    val available: Long = 0L,
    /** 支付宝账户信息，可为 null */
    val alipayAccount: WithdrawalAlipayAccount? = null
)
