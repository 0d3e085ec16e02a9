package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.personal.model.WithdrawalAlipayAccount

/**
 * 支付宝绑定状态
 */
sealed interface AlipayBindingState {
    /**
     * 加载中
     */
    data object Loading : AlipayBindingState

    /**
     * 绑定成功
     *
     * @property account 支付宝账号信息
     */
    data class Success(val account: WithdrawalAlipayAccount) : AlipayBindingState

    /**
     * 绑定失败
     *
     * @property message 错误信息
     */
    data class Error(val message: String) : AlipayBindingState
}
