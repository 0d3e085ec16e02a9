/*
 * Loads withdrawal info and whether the user may publish, and sends withdrawal and Alipay binding
 * requests, each in a coroutine on viewModelScope. Every request goes through safeRequest, and the
 * code branches on the NetworkResult it returns. The two loads fill plain LiveData on success and
 * share one error-message LiveData on failure. The two actions first post Loading, then Success or
 * Error, through SingleLiveEvent states. No call depends on another, so they can run in any order.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.personal.model.WithdrawalInfo

import kotlinx.coroutines.launch

class WithdrawalViewModel : BaseViewModel() {

    private val _withdrawalInfo: MutableLiveData<WithdrawalInfo> = MutableLiveData()
    /**
     * Points to the same object as the private field, so observers see every value set inside the
     * view model.
     */
    val withdrawalInfoExposed: MutableLiveData<WithdrawalInfo> = _withdrawalInfo

    private val _canPublish: MutableLiveData<Boolean> = MutableLiveData()
    val canPublishExposed: MutableLiveData<Boolean> = _canPublish

    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessageExposed: MutableLiveData<String> = _errorMessage

    // 支付宝账号绑定状态
    private val _alipayBindingState: SingleLiveEvent<AlipayBindingState> = SingleLiveEvent()
    val alipayBindingState: SingleLiveEvent<AlipayBindingState> = _alipayBindingState

    // 提交提现申请状态
    private val _applyWithdrawalState: SingleLiveEvent<ApplyWithdrawalState> = SingleLiveEvent()
    val applyWithdrawalState: SingleLiveEvent<ApplyWithdrawalState> = _applyWithdrawalState

    /**
     * 提交提现申请
     * @param amount 提现金额
     */
    fun applyWithdrawal(amount: Long) {
        // Loading is set before the coroutine starts, so observers see it before any result;
        // LiveData's setValue must run on the main thread, so this must be called from there.
        _applyWithdrawalState.value = ApplyWithdrawalState.Loading
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getWithdrawalApi().applyWithdrawal(amount)
            }

            // Success passes the response data into the state, while Error passes only the
            // message.
            when (result) {
                is NetworkResult.Success -> _applyWithdrawalState.value = ApplyWithdrawalState.Success(result.data)
                is NetworkResult.Error -> _applyWithdrawalState.value = ApplyWithdrawalState.Error(result.message)
            }
        }
    }

    /**
     * 绑定支付宝账号
     * @param code 授权码
     */
    fun bindAlipayAccount(code: String) {
        _alipayBindingState.value = AlipayBindingState.Loading
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getWithdrawalApi().bindAlipayAccount(code)
            }

            when (result) {
                is NetworkResult.Success -> _alipayBindingState.value = AlipayBindingState.Success(result.data)
                is NetworkResult.Error -> _alipayBindingState.value = AlipayBindingState.Error(result.message)
            }
        }
    }

    /**
     * 加载发布用户类型，类型不为 3 时可发布
     */
    fun loadPublishUserType() {
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getWithdrawalApi().getPublishUserType()
            }
            // A type of 3 gives false and any other type gives true; on failure canPublish keeps
            // its old value.
            when (result) {
                is NetworkResult.Success -> _canPublish.value = result.data.type != PUBLISH_USER_TYPE_NORMAL
                is NetworkResult.Error -> _errorMessage.value = result.message
            }
        }
    }

    /**
     * 加载提现信息
     */
    fun loadWithdrawalInfo() {
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getWithdrawalApi().getWithdrawalInfo()
            }

            // On failure the earlier info stays, and the message goes to the LiveData that
            // loadPublishUserType also uses.
            when (result) {
                is NetworkResult.Success -> _withdrawalInfo.value = result.data
                is NetworkResult.Error -> _errorMessage.value = result.message
            }
        }
    }

    companion object {
        /**
         * This is the only type value that turns publishing off.
         */
        private const val PUBLISH_USER_TYPE_NORMAL = 3
    }
}
