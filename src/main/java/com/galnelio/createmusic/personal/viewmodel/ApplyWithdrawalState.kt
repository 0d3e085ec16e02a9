package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.personal.model.WithdrawalOrder

/**
 * 申请提现状态
 */
sealed interface ApplyWithdrawalState {
    /**
     * 加载中
     */
    data object Loading : ApplyWithdrawalState

    /**
     * 申请成功
     *
     * @property order 订单信息
     */
    data class Success(val order: WithdrawalOrder) : ApplyWithdrawalState

    /**
     * 申请失败
     *
     * @property message 错误信息
     */
    data class Error(val message: String) : ApplyWithdrawalState
}
