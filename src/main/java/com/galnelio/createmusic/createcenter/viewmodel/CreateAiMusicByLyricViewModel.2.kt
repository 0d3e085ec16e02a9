package com.galnelio.createmusic.createcenter.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.R
import com.galnelio.createmusic.common.analytics.AnalyticsTracker
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.livedata.SingleLiveEvent
import com.galnelio.createmusic.createcenter.helper.AiMusicReferAudioPollingHelper
import com.galnelio.createmusic.createcenter.helper.FFmpegWaveformExtractor
import com.galnelio.createmusic.createcenter.helper.ReferAudioUploadAnalyticsHelper
import com.galnelio.createmusic.createcenter.model.LocalSunoSingerModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateAiMusicByLyricViewModel : BaseViewModel() {

    private val lyricResultData = MutableLiveData<String>()
    val lyricResult: MutableLiveData<String>
        get() = lyricResultData
    /** Lyric section tag hint. */
    private val sectionHintData = MutableLiveData<String>()
    val sectionHint: LiveData<String> get() = sectionHintData
    private var sectionHintJob: Job? = null
    private val isLoadingData = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = isLoadingData
    private val referAudioData = MutableLiveData<SunoReferAudioModel?>()
    val referAudio: LiveData<SunoReferAudioModel?>
        get() = referAudioData

    /** 上传失败信号 */
    private val uploadFailedData = MutableLiveData<Boolean>()
    val uploadFailed: LiveData<Boolean> get() = uploadFailedData

    private val singerListData = MutableLiveData<List<SunoSingerModel>?>()
    val singerList: LiveData<List<SunoSingerModel>?> get() = singerListData

    private val singerStatusData = MutableLiveData<Any?>()
    val singerStatusUpdated: LiveData<Any?> get() = singerStatusData

    private val messageEventData = SingleLiveEvent<String?>()

    val messageEventLiveData: SingleLiveEvent<String?>
        get() = messageEventData

    private val uploadTokenData = MutableLiveData<Any?>()
    val uploadTokenLiveData: LiveData<Any?>
        get() = uploadTokenData
    private val taskStatusData = MutableLiveData<Any?>()
    val taskStatusLiveData: LiveData<Any?>
        get() = taskStatusData
    private var taskSubmitted = false

    fun createSunoWorkTask(
        context: Context,
        lyricTxt: String,
        showTags: String,
        title: String,
        model: String,
        invokeEvents: String?,
        name: String?,
        avatar: String?,
        topicId: String,
        receiver: String,
        message: String,
        file: List<MediaFileVo>?,
        lyricRatio: Float,
        audioRatio: Float,
        styleRatio: Float,
        negativeTags: String?,
        isLine: Boolean
    ) {
        // One-shot guard: once set, every later call is ignored for the life of this ViewModel, so
        // a double tap cannot submit two song tasks. Nothing shown here resets it.
        if (taskSubmitted) return
        taskSubmitted = true
        // Blank negative tags are sent as null rather than as an empty or whitespace string.
        val negativeTagsParam = if (negativeTags.isNullOrBlank()) null else negativeTags
        // The analytics path depends only on whether invokeEvents has content: any non-empty value
        // counts as the voice-check path.
        val creationPath = if (!invokeEvents.isNullOrEmpty()) "校验音色" else "直接生成"
        val analyticsParams = mapOf("creationPath" to creationPath)
        AnalyticsTracker.trackClick("作词写歌", "开始创建歌曲任务", analyticsParams, "AI写歌创作页")
        viewModelScope.launch {
            runSunoWorkTask(isLine, showTags, lyricTxt, context, file, analyticsParams, this@CreateAiMusicByLyricViewModel
                ,negativeTagsParam,title,model,invokeEvents,name,avatar,topicId,receiver,message,
                lyricRatio,audioRatio,styleRatio
                )
        }
    }

    /**
     * @param providedTags non-blank → used directly; otherwise loaded once in background.
     */
    fun loadLyricSectionHint(providedTags: String?) {
        if (!providedTags.isNullOrBlank()) {
            // Explicit tags win over a background load already running; cancelling it keeps a late
            // result from overwriting the value set on the next line.
            sectionHintJob?.cancel()
            sectionHintData.value = providedTags
            return
        }
        // With no provided tags, an existing hint is kept, so the background load runs at most
        // once while a value is present.
        if (sectionHintData.value != null) return  // already have a value, don't overwrite
        // A second call while the load is still active does not start a duplicate request.
        if (sectionHintJob?.isActive == true) return  // already in-flight
        sectionHintJob = viewModelScope.launch {
            loadLyricSectionHintTask(this@CreateAiMusicByLyricViewModel)
        }
    }

    fun getUploadMp3Token(
        context: Context,
        title: String,
        localPath: String
    ) {
        AnalyticsTracker.trackClick("作词写歌", "旋律灵感开始上传", page = "AI写歌创作页")
        viewModelScope.launch {
            getUploadMp3TokenTask(context, localPath, this@CreateAiMusicByLyricViewModel, title)
        }
    }

    fun deleteSinger(id: String) {
        viewModelScope.launch {
            deleteSingerTask(this@CreateAiMusicByLyricViewModel, id)
        }
    }

    fun getSingerPersonaStatus(singerId: String) {
        AnalyticsTracker.trackClick("作词写歌", "开始校验音色", page = "AI写歌创作页")
        viewModelScope.launch {
            getSingerPersonaStatusTask(this@CreateAiMusicByLyricViewModel, singerId)
        }
    }

    fun getSingerList() {
        //先展示本地静态虚拟歌手模型
        val temp: MutableList<SunoSingerModel> = ArrayList()
        // The three local singers use ids "0", "1" and "2" and are built before the network call,
        // so the list starts from these fixed entries.
        temp.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    name = "随机",
                    avatarResId = R.drawable.img_music_style_random,
                    singerId = "0"
                )
            )
        )
        temp.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    name = "男声",
                    avatarResId = R.drawable.img_music_style_man,
                    singerId = "1"
                )
            )
        )
        temp.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    name = "女声",
                    avatarResId = R.drawable.img_music_style_woman,
                    singerId = "2"
                )
            )
        )
        // The first entry is selected by default, so a selection exists even if loading the custom
        // singers fails.
        temp[0].isSelected = true

        //再加载自制歌手（语音音色）
        viewModelScope.launch {
            getSingerListTask(temp, this@CreateAiMusicByLyricViewModel)
        }
    }

    fun deleteCoverAudio(id: String) {
        viewModelScope.launch {
            deleteCoverAudioTask(id)
        }
    }

    private var lyricPrompt = ""
    private var lyricTitle = ""
    private var lyricTags = ""
    /** 已创建的旋律灵感参考音频 */
    private var currentReferAudio: SunoReferAudioModel? = null
    private var lyricDraft: String? = null

    fun createLyric(
        prompt: String
    ) {
        // Drops the request while a lyric load is in progress, so taps during loading start no
        // parallel requests.
        if (isLoading.value == true) {
            return
        }

        viewModelScope.launch {
            createLyricTask(this@CreateAiMusicByLyricViewModel, prompt)
        }
    }

    // ========== 复用提取的任务方法 ==========

    /** 上报旋律灵感上传失败埋点 */
    private fun reportUploadFailure(reason: String) {
        AnalyticsTracker.trackClick("作词写歌", "旋律灵感上传失败", mapOf("reason" to reason), "AI写歌创作页")
    }

    private fun createCoverAudio(localPath: String, title :String, audioServerPath :String) {
        viewModelScope.launch {
            // Starts as an empty string, not null, so the non-null assertion below holds when
            // waveform extraction throws or returns no points.
            var waveDataJson: String? = ""
            // Stays null when extraction fails; the server request is still sent with a null
            // duration.
            var duration :String? = null
            try {
                val file = File(localPath)
                // 调用 FFmpeg 工具类解析波形
                val result = FFmpegWaveformExtractor.extractSuspend(file, resolution = 100)

                // 从结果里拿出时长和数据
               val durationSeconds = result.durationSeconds
                val list = result.waveformData
               // Seconds are truncated toward zero, e.g. 12.9 becomes "12".
               duration =  durationSeconds.toInt().toString()
                // An empty waveform list leaves waveDataJson as the empty string instead of
                // serialising "[]".
                if (list.isNotEmpty()) {
                    waveDataJson = GsonUtil.getGson().toJson(list)
                }
            } catch (ff: Exception) {
                ff.printStackTrace()
            }
            val result = safeRequest {
                ApiUtil.getSunoApi().createCoverAudio(
                    title,
                    audioServerPath,
                    waveDataJson!!,
                    0,
                    duration
                )
            }

            when (result) {
                is NetworkResult.Success -> {
                    // On success the new audio is handed to analytics and to the polling helper
                    // before it is stored and published to observers.
                    ReferAudioUploadAnalyticsHelper.trackTask(result.data)
                    AiMusicReferAudioPollingHelper.addTask(result.data)
                    currentReferAudio = result.data
                    referAudioData.value = result.data
                }

                is NetworkResult.Error -> {
                    reportUploadFailure("创建旋律灵感任务失败：${result.message}")
                    // Only a failed create request raises this signal; extraction errors above do
                    // not.
                    uploadFailedData.value = true
                }
            }
        }
    }
}
