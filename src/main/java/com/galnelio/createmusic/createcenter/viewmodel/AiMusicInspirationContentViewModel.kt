/*
 * Backs a music-creation screen by making three independent network calls in viewModelScope and
 * exposing their outcomes as LiveData: creating a task, checking text for compliance and loading
 * user info. Each call goes through safeRequest, which returns a NetworkResult that a when block
 * branches on, and only Success writes to a LiveData. Of the three, only generateMusic shows the
 * Error message itself, through a toast. The calls share no state and need no particular order.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

class AiMusicInspirationContentViewModel : BaseViewModel() {

    /**
     * 创建任务结果
     */
    @JvmField
    val createTaskResult: MutableLiveData<Any?> = MutableLiveData<Any?>()

    /**
     * 文本合规检查通过的文本
     */
    @JvmField
    val riskCheckResult: MutableLiveData<String> = MutableLiveData()

    // 用户信息
    @JvmField
    val userInfo: MutableLiveData<Any?> = MutableLiveData()

    /**
     * 创建任务
     */
    fun generateMusic(title: String, lyricTxt: String, showTags: String) {
        //note 这里用viewModelScope 也可以避免内存泄漏
        viewModelScope.launch {
            // safeRequest takes the Retrofit call as its trailing lambda; both message listeners
            // are empty here, so the outcome is handled only by the when below.
            val result = safeRequest(
                customMsgSuccessListener = {
                    // 成功消息的自定义处理
                },
                customMsgFailListener = {
                    // 失败消息的自定义处理
                }
            ) {
                RetrofitHelper.getService(SunoApi::class.java)
                    .createSunoWorkTaskWithChat(title,lyricTxt,showTags)
            }
            when (result) {
                is NetworkResult.Success -> {

                    // postValue hands the data to the main thread asynchronously, so observers
                    // receive it later; the payload is untyped Any?.
                    createTaskResult.postValue(result.data)
                }
                is NetworkResult.Error -> {
                    // 处理错误
                    CTMToast.showOtherStyledToast(result.message)
                }

                else -> {
                }
            }
        }
    }

    /**
     * 检查关键词合规
     */
    fun riskCheckText(text: String) {
        //note 这里用viewModelScope 也可以避免内存泄漏
        viewModelScope.launch {
            val result = safeRequest(
                customMsgSuccessListener = {
                    // 成功消息的自定义处理
                },
                customMsgFailListener = {
                    // 失败消息的自定义处理
                }
            ) {
                RetrofitHelper.getService(TextApi::class.java).checkText(text)
            }
            when (result) {
                is NetworkResult.Success -> {
                    // On success the original input text is published, not the response body, so
                    // observers get exactly the string that passed; an Error leaves the previous
                    // value unchanged.
                    riskCheckResult.value = text
                }
                is NetworkResult.Error -> {

                }

                else -> {
                }
            }
        }
    }

    fun getUserInfo() {
        viewModelScope.launch {
            val result = safeRequest(
                customMsgSuccessListener = {
                    // 成功消息的自定义处理
                },
                customMsgFailListener = {
                    // 失败消息的自定义处理
                }
            ) {
                // The user id is read from the session singleton at call time, so the request uses
                // whichever user is stored when getUserInfo runs.
                RetrofitHelper.getService(UserApi::class.java)
                    .getUserInfo(UserSessionManager.getInstance().userId)
            }
            when (result) {
                is NetworkResult.Success -> {
                    userInfo.value=result.data
                }
                is NetworkResult.Error -> {

                }

                else -> {
                }
            }
        }
    }
}
