/*
 * Holds the create-AI-music screen's network calls and publishes their results through LiveData:
 * lyrics generated from a topic, the Suno close flag from app config, the current user's info, and
 * a Suno ticket claim. Each call runs in viewModelScope, wrapped in safeRequest, and branches on
 * the NetworkResult it returns. Error results post nothing, so observers keep whatever value they
 * last saw. A successful ticket claim chains into getUserInfo, so userInfo is refreshed
 * afterwards.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.basemodel.UserInfo2Model
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.AiApi
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.activity.CreateAiMusicSource
import com.galnelio.createmusic.createcenter.model.HotTopicLyricModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import kotlinx.coroutines.launch

class CreateAiMusicViewModel : BaseViewModel() {

    /**
     * Created once on first use and reused by every createLyric call, whereas the other methods
     * create their service on each call.
     */
    private val aiApi by lazy { RetrofitHelper.createService(AiApi::class.java) }

    /**
     * Carries the caller's updateCustomMode flag together with the lyric, so the observer gets
     * both in a single emission.
     */
    data class LyricUpdate(val lyric: HotTopicLyricModel, val updateCustomMode: Boolean)

    @JvmField
    val userInfo = MutableLiveData<UserInfo2Model?>()
    val closeSuno = MutableLiveData<Boolean>()

    private val _lyricUpdate = MutableLiveData<LyricUpdate>()
    /**
     * Exposes the same MutableLiveData instance as the private field, not a read-only view.
     */
    val lyricUpdate: MutableLiveData<LyricUpdate> = _lyricUpdate

    /**
     * Starts at false so that the guard in createLyric lets the first request through.
     */
    private val _lyricLoading = MutableLiveData(false)
    val lyricLoading: MutableLiveData<Boolean> = _lyricLoading

    fun createLyric(
        source: CreateAiMusicSource,
        topicId: String,
        receiver: String = "",
        message: String = "",
        updateCustomMode: Boolean = false
    ) {
        // Calls made while a lyric request is still loading are dropped, not queued.
        if (_lyricLoading.value == true) return
        viewModelScope.launch {
            _lyricLoading.value = true
            // The source picks the endpoint. Receiver and message are sent only for PRESENTS, and
            // they default to empty strings.
            when (val result = safeRequest {
                when (source) {
                    CreateAiMusicSource.HOT_NEWS ->
                        aiApi.createLyricByHotNewsId(topicId)

                    CreateAiMusicSource.HOT_JOKE ->
                        aiApi.createLyricByHotJokeId(topicId)

                    CreateAiMusicSource.PRESENTS ->
                        aiApi.createLyricByPresentsId(topicId, receiver, message)
                }
            }) {
                is NetworkResult.Success -> {
                    // A success with null data posts no update, but loading is still cleared
                    // below.
                    result.data?.let { _lyricUpdate.value = LyricUpdate(it, updateCustomMode) }
                }

                is NetworkResult.Error -> {
                }
            }
            // Reached after both success and error, so the loading flag resets either way.
            _lyricLoading.value = false
        }
    }

    fun getAppConfig() {
        viewModelScope.launch {

            val result = safeRequest {
                RetrofitHelper.createService(UserApi::class.java).getAppConfig()
            }

            when (result) {
                is NetworkResult.Success -> {
                    result.data.let {
                        // If commonInfo or its flag is missing, closeSuno is set to false.
                        closeSuno.value = it.commonInfo?.isCloseSuno ?: false
                    }

                }

                is NetworkResult.Error -> {
                }
            }
        }
    }


    fun getUserInfo() {
        viewModelScope.launch {
            when (val result = safeRequest {
                // Reads the session's userId at the moment of the call.
                RetrofitHelper.createService(UserApi::class.java)
                    .getUserInfo(UserSessionManager.getInstance().userId)
            }) {
                is NetworkResult.Success -> {
                    userInfo.value = result.data
                }

                is NetworkResult.Error -> {
                }
            }
        }
    }


    fun receiveSunoTicket() {
        viewModelScope.launch {
            when (safeRequest {
                RetrofitHelper.createService(SunoApi::class.java)
                    .receiveSunoTicketNew()
            }) {
                is NetworkResult.Success -> {
                    // On success, fetches user info again so that userInfo observers receive fresh
                    // data.
                    getUserInfo()
                }

                is NetworkResult.Error -> {
                }
            }
        }
    }
}
