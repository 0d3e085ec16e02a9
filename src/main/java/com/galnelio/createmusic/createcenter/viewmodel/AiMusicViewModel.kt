package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.common.fragment.postLoadingEvent
import com.galnelio.createmusic.createcenter.event.ShowLoadingEvent
import com.galnelio.createmusic.createcenter.model.AiMusicFilterItemModel
import com.galnelio.createmusic.createcenter.model.SunoCreateLyricModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.createcenter.helper.AiMusicMelodyEncodeHelper
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.launch

class AiMusicViewModel : BaseViewModel() {

    companion object

    /**
     * Every slot is typed Any and none is written here, so each observer must know what its writer
     * posts.
     */
    val liveData1: MutableLiveData<Any> = MutableLiveData<Any>()
    val liveData2 = MutableLiveData<Any>()
    val liveData3 = MutableLiveData<Any>()
    val liveData3_1 = MutableLiveData<Any>()
    val liveData3_2 = MutableLiveData<Any>()
    val liveData4 = MutableLiveData<Any>()
    val liveData4_1 = MutableLiveData<Any>()
    val liveData4_2 = MutableLiveData<Any>()
    val liveData5 = MutableLiveData<Any>()

    /** URL of the uploaded hummed melody; empty after the melody is deleted. */
    private val melodyUrl = MutableLiveData<String>()

    fun getMelodyUrl(): MutableLiveData<String> = melodyUrl

    /** The uploaded melody is the reference audio a song is generated from. */
    fun getReferAudio(): LiveData<String> = melodyUrl

    private val lyricResult = MutableLiveData<SunoCreateLyricModel?>()
    private val filterItems = MutableLiveData<List<AiMusicFilterItemModel>>()
    private val lyricHint = MutableLiveData<String>()
    private val recordFilePath = MutableLiveData<String>()

    /** The lyric written by AI for a song name (null when the server sent none). */
    fun lyricResult(): LiveData<SunoCreateLyricModel?> = lyricResult

    /** Style filter categories of the lyric page. */
    fun filterItems(): LiveData<List<AiMusicFilterItemModel>> = filterItems

    /** Placeholder text of the lyric input. */
    fun lyricHint(): LiveData<String> = lyricHint

    /** Path of the recorded melody file; "" once it is deleted. */
    fun recordFilePath(): MutableLiveData<String> = recordFilePath

    fun loadFilterItems() {
        ApiUtil.getSunoApi().getFilterInfo().observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<BaseListModel<AiMusicFilterItemModel>>>() {
                override fun onSuccess(data: ApiResponse<BaseListModel<AiMusicFilterItemModel>>) {
                    filterItems.value = data.data.list.orEmpty()
                }
            }))
    }

    /** Lets AI write a lyric for [title]; the loading overlay shows while it runs. */
    fun createLyric(title: String) {
        LiveEventBus.get(ShowLoadingEvent::class.java).post(ShowLoadingEvent(true))
        ApiUtil.getSunoApi().sunoCreateLyric(title).observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<SunoCreateLyricModel>>() {
                override fun onSuccess(data: ApiResponse<SunoCreateLyricModel>) {
                    lyricResult.value = data.data
                    postLoadingEvent(visible = false, LiveEventBus.get(ShowLoadingEvent::class.java))
                }

                override fun onFail(errorCode: Int, errorMsg: String?) {
                    super.onFail(errorCode, errorMsg)
                    postLoadingEvent(visible = false, LiveEventBus.get(ShowLoadingEvent::class.java))
                }
            }))
    }

    /** Forgets the uploaded melody, so the next song is not generated from it. */
    fun reset() {
        if (!melodyUrl.value.isNullOrEmpty()) melodyUrl.value = ""
    }

    /** Uploads the encoded melody (AiMusicMelodyEncodeHelper.mp3File()) and publishes its URL. */
    fun uploadMelody(context: Context) {
        viewModelScope.launch {
            when (val result = Mp3UploadHelper(context).upload(AiMusicMelodyEncodeHelper.mp3File().absolutePath)) {
                is NetworkResult.Success -> melodyUrl.value = result.data
                is NetworkResult.Error -> CTMToast.showOtherStyledToast(result.message.ifBlank { "上传出错" })
            }
        }
    }
}
