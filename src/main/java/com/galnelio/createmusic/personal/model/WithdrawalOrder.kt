/*
 * Describes one withdrawal record: its amount, integer status and pay channel, the Alipay
 * snapshots and identifiers, and the apply, create and finish times kept as strings.
 */
package com.galnelio.createmusic.personal.model

/**
 * Every field has a default, so an instance can be built with no arguments, and each nullable
 * field defaults to null.
 */
data class WithdrawalOrder(
    val id: String = "",
    val encodeId: String? = null,
    val userId: String = "",
    /** 提现金额 */
    val amount: Long = 0L,
    /** 提现状态 */
    val status: Int = 0,
    /** 支付渠道 */
    val payChannel: String = "",
    /** 申请时间 */
    val applyDate: String = "",
    /** 支付宝昵称快照 */
    val alipayNickNameSnapshot: String? = null,
    /** 支付宝头像快照 */
    val alipayAvatarSnapshot: String? = null,
    /** 支付宝订单号 */
    val alipayOrderId: String? = null,
    /** 单笔提现订单 ID */
    val payFundOrderId: String? = null,
    /** 备注 */
    val remark: String? = null,
    /** 创建时间 */
    val createTime: String = "",
    /** 完成时间 */
    val finishTime: String? = null
)
