/*
 * A view model that runs music-publishing requests on viewModelScope through safeRequest and posts
 * their outcomes into LiveData fields for the UI to observe. Each public method launches one
 * coroutine around one API call and writes result.data to its field on Success. Only
 * getUploadToken and publishGeneratedWork report failures, and both write to the shared
 * errorMessage field. The code enforces no order between the calls.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class AiMusicPublishViewModel: BaseViewModel() {

    /**
     * The result fields are typed Any?, so observers must cast the data. Assigning value directly
     * works because viewModelScope launches on the main dispatcher.
     */
    val uploadTokenResult = MutableLiveData<Any?>()
    val publishResult = MutableLiveData<Any?>()
    /**
     * Both failure paths write here, so an observer cannot tell from this field alone whether the
     * token request or the publish request failed.
     */
    val errorMessage = MutableLiveData<String>()
    val submitRight = MutableLiveData<Any?>()
    val topicInfo = MutableLiveData<Any?>()

    /**
     * The constant 1 is passed as is. When the result is not Success, submitRight keeps its
     * previous value and no error is posted.
     */
    fun getContribute() {
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.generatedWorkApi.getSubmitRight(1)
            }

            if (result is NetworkResult.Success) {
                submitRight.value = result.data
            }
        }
    }

    /**
     * A failed request leaves topicInfo unchanged and posts no message, the same as getContribute.
     */
    fun getTopic(topicId: String) {
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.topicApi.getTopic(topicId)
            }

            if (result is NetworkResult.Success) {
                topicInfo.value = result.data
            }
        }
    }

    fun getUploadToken() {
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.generatedWorkApi.getUploadToken()
            }

            when (result) {
                is NetworkResult.Success -> {
                    uploadTokenResult.value = result.data
                }
                is NetworkResult.Error -> {
                    // A blank message, such as "" or "   ", is replaced by the fixed fallback
                    // text. Any other message is posted unchanged.
                    val errorMsg = result.message.takeIf { it.isNotBlank() } ?: "获取上传凭证失败"
                    errorMessage.value = errorMsg
                }
            }
        }
    }

    /**
     * 发布生成的工作
     *
     * @param title 歌曲标题
     * @param description 歌曲描述
     * @param topic 标签
     * @param isPrivate 是否仅自己可见 (0:可见, 1:仅自己)
     * @param needSubmit 是否投稿 (0:不投稿, 1:投稿)
     * @param isLandscape 视频方向 (0:竖向, 1:横向)
     * @param cover 封面URL
     * @param video 视频URL
     */
    fun publishGeneratedWork(
        sunoWorkId: String,
        title: String,
        description: String,
        atInfos: String,
        topic: String,
        isPrivate: Boolean,
        needSubmit: Boolean,
        isLandscape: Boolean,
        cover: String,
        video: String,
        data: String,
    ) {
        viewModelScope.launch {
            // videoType depends only on video. An empty or whitespace-only video gives 0, and any
            // other string gives 2. isLandscape is sent either way.
            val result = safeRequest {
                // Each Boolean goes to the server as 1 when true and 0 when false. The data
                // argument is sent as data.
                ApiUtil.generatedWorkApi.publishGeneratedWork(
                    sunoWorkId = sunoWorkId,
                    title = title,
                    description = description,
                    atInfos = atInfos,
                    isPrivate = if (isPrivate) 1 else 0,
                    topic = topic,
                    needSubmit = if (needSubmit) 1 else 0,
                    videoType = if (video.isNotBlank()) {
                        2  // 2:视频
                    } else {
                        0  // 其他
                    },
                    isLandscape = if (isLandscape) 1 else 0,
                    cover = cover,
                    video = video,
                    data = data
                )
            }

            when (result) {
                is NetworkResult.Success -> {
                    publishResult.value = result.data
                }
                is NetworkResult.Error -> {
                    // The same blank-message fallback as getUploadToken applies here, with a
                    // publish-specific default text.
                    val errorMsg = result.message.takeIf { it.isNotBlank() } ?: "发布失败，请重新发布"
                    errorMessage.value = errorMsg
                }
            }
        }
    }

    companion object {
    }

}
