/*
 * Holds a user's coins, tickets and activity flags as one mutable, Serializable value.
 */
package com.galnelio.createmusic.pay.model

import java.io.Serializable

/**
 * All fields default to zero or false, so the no-argument form means an empty account.
 */
data class UserAccountModel(
    var coin: Long = 0,
    var rewardCoinNum: Long = 0, //余额里面奖励咪币包含的个数
    var AITicket: Int = 0, // 伴奏票
    var AISingerTicket: Int = 0, // 人声票
    var hasSharedAccompanyWeb: Boolean = false, // 是否分享过伴奏
    var hasReceivedSunoTicket: Boolean = false,
    var sunoTicket: Int = 0,
    var totalActivityTicketNum: Int = 0, // 活动次数
    var remindActivityTicketNum: Int = 0,  // 剩余活动次数
) : Serializable
