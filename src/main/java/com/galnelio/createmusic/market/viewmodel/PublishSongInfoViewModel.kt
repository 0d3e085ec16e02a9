/*
 * Backs a song publish screen by loading the item's publish info, getting a cover, asking for an
 * AI description and submitting the publish form. Each request runs in viewModelScope through
 * safeRequest, and its NetworkResult is mapped onto a LiveData state that the UI observes. Covers
 * and submission share coverId: a picked upload sets it and an AI cover clears it, and
 * submitPublishInfo sends whatever value it holds at that moment. Cover, submit and description
 * requests each ignore a new call while their own state is Loading.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.newnetwork.AppNetworkManager
import com.galnelio.createmusic.newnetwork.api.AiWorkApi
import com.galnelio.createmusic.newnetwork.api.PublishProductApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class PublishSongInfoViewModel : BaseViewModel() {
    /**
     * Before the first submit, mutableSubmitState holds no value, so the Loading check in
     * submitPublishInfo passes.
     */
    sealed interface SubmitState {
        data object Idle : SubmitState
        data object Loading : SubmitState
        data object Success : SubmitState
        data class Error(val message: String) : SubmitState
    }

    /**
     * There is no idle member: coverState stays empty until a cover is picked or requested.
     */
    sealed interface CoverState {
        data object Loading : CoverState
        data class Success(val previewSource: String) : CoverState
        data class Error(val message: String) : CoverState
    }

    /**
     * Lazy, so the API instance is only obtained when a request first needs it.
     */
    private val aiWorkApi by lazy {
        AppNetworkManager.getApi(AiWorkApi::class.java)
    }

    private val publishProductApi by lazy {
        AppNetworkManager.getApi(PublishProductApi::class.java)
    }

    /**
     * Success and error are separate streams, and neither clears the other, so an observer can see
     * an old error next to new info.
     */
    private val mutableObjectInfo = MutableLiveData<Any?>()
    val objectInfo: LiveData<Any?> = mutableObjectInfo

    private val mutableObjectInfoError = MutableLiveData<String?>()
    val objectInfoError: LiveData<String?> = mutableObjectInfoError

    private val mutableSubmitState = MutableLiveData<SubmitState>()
    val submitState: LiveData<SubmitState> = mutableSubmitState

    private val mutableCoverState = MutableLiveData<CoverState>()
    val coverState: LiveData<CoverState> = mutableCoverState

    // 提交发布信息时带上的封面ID，AI生成封面成功后清空
    private var coverId: String = ""
    // AI生成封面返回的封面地址
    var coverUrl: String? = null
    var syncNickname: Boolean = false

    /** A cover the user picked and uploaded: it becomes the cover submitted with the info. */
    fun setCoverSuccess(coverUrl: String, previewSource: String) {
        this.coverUrl = coverUrl
        // The uploaded URL is also used as the cover identifier that submitPublishInfo sends.
        coverId = coverUrl
        mutableCoverState.value = CoverState.Success(previewSource)
    }

    fun requestCoverImage(objectType: String, objectId: String) {
        // Data objects compare equal, so a second call while a generation is running returns
        // without starting another request.
        if (mutableCoverState.value == CoverState.Loading) return
        mutableCoverState.value = CoverState.Loading
        viewModelScope.launch {
            when (val networkResult = safeRequest {
                aiWorkApi.generateCoverImage(objectType, objectId)
            }) {
                is NetworkResult.Success -> {
                    // A null body or null url becomes an empty string, and a whitespace-only url
                    // such as " " trims to "", so both count as failure.
                    val coverUrlText = networkResult.data?.url.orEmpty().trim()
                    if (coverUrlText.isBlank()) {
                        mutableCoverState.value =
                            CoverState.Error("封面生成失败，请重试")
                    } else {
                        // Clearing coverId means a later submit sends an empty cover ID instead of
                        // an earlier upload; the generated address is kept only in coverUrl.
                        coverId = ""
                        coverUrl = coverUrlText
                        mutableCoverState.value = CoverState.Success(coverUrlText)
                    }
                }

                is NetworkResult.Error -> {
                    mutableCoverState.value =
                        CoverState.Error(networkResult.message)
                }
            }
        }
    }

    /**
     * There is no in-flight guard here, so overlapping calls can both post, and the one that
     * finishes last wins.
     */
    fun fetchPublishObjectInfo(objectType: String, objectId: String) {
        viewModelScope.launch {
            when (
                val networkResult = safeRequest {
                    publishProductApi.getPublishObjectInfo(objectType, objectId)
                }
            ) {
                is NetworkResult.Success -> {
                    mutableObjectInfo.value = networkResult.data
                }

                is NetworkResult.Error -> {
                    mutableObjectInfoError.value = networkResult.message
                }
            }
        }
    }

    fun submitPublishInfo(
        objectType: String,
        objectId: String,
        artistName: String,
        description: String,
        syncNickname: Boolean,
    ) {
        if (mutableSubmitState.value == SubmitState.Loading) return
        mutableSubmitState.value = SubmitState.Loading
        viewModelScope.launch {
            when (val networkResult = safeRequest {
                publishProductApi.savePublishInfo(
                    objectType,
                    objectId,
                    coverId,
                    artistName,
                    description,
                    syncNickname,
                )
            }) {
                is NetworkResult.Success -> {
                    // The body is a Boolean: false means the server turned the save down, which is
                    // shown as a generic retry error.
                    mutableSubmitState.value = if (networkResult.data) {
                        SubmitState.Success
                    } else {
                        SubmitState.Error("提交失败，请重试")
                    }
                }

                is NetworkResult.Error -> {
                    mutableSubmitState.value =
                        SubmitState.Error(networkResult.message)
                }
            }
        }
    }

    sealed interface DescriptionState {
        data object Idle : DescriptionState
        data object Loading : DescriptionState
        data class Success(val description: String) : DescriptionState
        data class Error(val message: String) : DescriptionState
    }

    /**
     * Unlike the other states, this one starts at Idle, so observers get a value as soon as they
     * subscribe.
     */
    private val mutableDescriptionState =
        MutableLiveData<DescriptionState>(DescriptionState.Idle)
    val descriptionState: LiveData<DescriptionState> = mutableDescriptionState

    fun requestWorkDescription(objectType: String, objectId: String) {
        if (mutableDescriptionState.value == DescriptionState.Loading) return
        mutableDescriptionState.value = DescriptionState.Loading
        viewModelScope.launch {
            when (val result = safeRequest {
                aiWorkApi.createWorkDescription(objectType, objectId)
            }) {
                is NetworkResult.Success -> {
                    // The text is trimmed before the blank check, so a description made only of
                    // whitespace is reported as an error rather than shown.
                    val description = result.data.description.trim()
                    mutableDescriptionState.value = if (description.isBlank()) {
                        DescriptionState.Error("简介生成失败，请重试")
                    } else {
                        DescriptionState.Success(description)
                    }
                }

                is NetworkResult.Error -> {
                    mutableDescriptionState.value = DescriptionState.Error(result.message)
                }
            }
        }
    }
}
