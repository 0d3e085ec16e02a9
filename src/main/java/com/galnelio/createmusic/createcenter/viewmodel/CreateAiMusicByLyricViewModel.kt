/*
 * ViewModel for the lyric-based song creation screen, holding each piece of screen state as a
 * mutable LiveData paired with a read-only getter that the UI observes. Public entry points log an
 * analytics click where relevant and launch a coroutine in viewModelScope that hands off to a
 * suspend task function, such as runSunoWorkTask or getSingerListTask. createCoverAudio runs a
 * full pipeline itself: it extracts a waveform and duration with FFmpeg, registers the reference
 * audio on the server, hands the result to the polling and analytics helpers, and publishes it.
 * Some mutable state is shared across calls: taskSubmitted blocks repeat song submissions,
 * isLoadingData blocks overlapping lyric requests, and currentReferAudio keeps the last created
 * reference audio.
 */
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
import com.galnelio.createmusic.createcenter.model.SunoCreateLyricModel
import com.galnelio.createmusic.createcenter.model.SunoReferAudioModel
import com.galnelio.createmusic.createcenter.model.SunoSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.ApiResponse
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import com.galnelio.createmusic.weight.CTMToast
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CreateAiMusicByLyricViewModel : BaseViewModel() {

    val lyricResultData = MutableLiveData<SunoCreateLyricModel?>()
    /**
     * Unlike the other getters, this one returns the mutable type, so observers can also write to
     * it.
     */
    val lyricResult: MutableLiveData<SunoCreateLyricModel?>
        get() = lyricResultData
    /** Lyric section tag hint. */
    val sectionHintData = MutableLiveData<String>()
    val sectionHint: LiveData<String> get() = sectionHintData
    /**
     * Tracks the background hint load, so loadLyricSectionHint can skip a duplicate request or
     * cancel the load when tags are supplied.
     */
    private var sectionHintJob: Job? = null
    /**
     * createLyric sets this to true for the length of its request and refuses new calls while it
     * is true.
     */
    val isLoadingData = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = isLoadingData
    val referAudioData = MutableLiveData<SunoReferAudioModel?>()
    val referAudio: LiveData<SunoReferAudioModel?>
        get() = referAudioData

    /** 上传失败信号 */
    val uploadFailedData = MutableLiveData<Boolean>()
    val uploadFailed: LiveData<Boolean> get() = uploadFailedData

    val singerListData = MutableLiveData<List<SunoSingerModel>?>()
    val singerList: LiveData<List<SunoSingerModel>?> get() = singerListData

    val singerStatusData = MutableLiveData<Any?>()
    val singerStatusUpdated: LiveData<Any?> get() = singerStatusData

    val messageEventData = SingleLiveEvent<Any?>()

    /**
     * messageEventLiveData and messageEvent both return the same SingleLiveEvent instance, so
     * either name reaches the same observers.
     */
    val messageEventLiveData: SingleLiveEvent<Any?>
        get() = messageEventData
    val messageEvent: SingleLiveEvent<Any?>
        get() = messageEventData

    val uploadTokenData = MutableLiveData<Any?>()
    val uploadTokenLiveData: LiveData<Any?>
        get() = uploadTokenData
    val taskStatusData = MutableLiveData<Any?>()
    val taskStatusLiveData: LiveData<Any?>
        get() = taskStatusData
    /**
     * Once createSunoWorkTask sets this, later calls to it return immediately until something sets
     * it back to false.
     */
    var taskSubmitted = false

    fun createSunoWorkTask(
        context: Context,
        prompt: String,
        tags: String,
        title: String,
        model: String,
        singerId: String?,
        gender: String?,
        coverAudioId: String?,
        topicId: String,
        receiver: String,
        message: String,
        content: List<Any>?,
        isCustom: Boolean,
        audioWeight: Float,
        styleWeight: Float,
        weirdnessConstraint: Float,
        lyricTemplateId: String?
    ) {
        // The flag is set before the coroutine launches, so a second tap in the same frame is
        // already rejected.
        if (taskSubmitted) return
        taskSubmitted = true
        // A blank template id is sent as null rather than as an empty or whitespace string.
        val templateIdParam = if (lyricTemplateId.isNullOrBlank()) null else lyricTemplateId
        // The analytics path depends only on whether singerId has content: any non-empty value
        // counts as the voice-check path.
        val creationPath = if (!singerId.isNullOrEmpty()) "校验音色" else "直接生成"
        val analyticsParams = mapOf("creationPath" to creationPath)
        AnalyticsTracker.trackClick("作词写歌", "开始创建歌曲任务", analyticsParams, "AI写歌创作页")
        viewModelScope.launch {
            // A null content list becomes an empty list, and null singerId, gender and
            // coverAudioId become empty strings. The analytics map is passed on as a mutable copy.
            runSunoWorkTask(isCustom, tags, prompt, context, content?.map { it.toString() }.orEmpty(),
                analyticsParams.toMutableMap(), templateIdParam, title, model, singerId.orEmpty(), gender.orEmpty(),
                coverAudioId.orEmpty(), topicId, receiver, message, audioWeight, styleWeight, weirdnessConstraint)
        }
    }

    /**
     * @param providedTags non-blank → used directly; otherwise loaded once in background.
     */
    fun loadLyricSectionHint(providedTags: String?) {
        // Supplied tags take priority: any in-flight background load is cancelled before the tags
        // are published.
        if (!providedTags.isNullOrBlank()) {
            sectionHintJob?.cancel()
            sectionHintData.value = providedTags
            return
        }
        if (sectionHintData.value != null) return  // already have a value, don't overwrite
        if (sectionHintJob?.isActive == true) return  // already in-flight
        sectionHintJob = viewModelScope.launch {
            loadLyricSectionHintTask()
        }
    }

    fun getUploadMp3Token(
        context: Context,
        title: String,
        localPath: String
    ) {
        // This click is logged before the token request starts, whatever the request's outcome.
        AnalyticsTracker.trackClick("作词写歌", "旋律灵感开始上传", source = "AI写歌创作页")
        viewModelScope.launch {
            getUploadMp3TokenTask(context, localPath, title)
        }
    }

    fun deleteSinger(id: String) {
        viewModelScope.launch {
            deleteSingerTask(id)
        }
    }

    fun getSingerPersonaStatus(singerId: String) {
        AnalyticsTracker.trackClick("作词写歌", "开始校验音色", source = "AI写歌创作页")
        viewModelScope.launch {
            getSingerPersonaStatusTask(singerId)
        }
    }

    fun getSingerList() {
        //先展示本地静态虚拟歌手模型
        val temp: MutableList<SunoSingerModel> = ArrayList()
        // The three preset entries use gender "0", "1" and "2" with local cover drawables and are
        // placed ahead of any custom singers.
        temp.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    title = "随机",
                    coverRes = R.drawable.img_music_style_random,
                    gender = "0"
                )
            )
        )
        temp.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    title = "男声",
                    coverRes = R.drawable.img_music_style_man,
                    gender = "1"
                )
            )
        )
        temp.add(
            SunoSingerModel(0).withLocalSingerModel(
                LocalSunoSingerModel(
                    title = "女声",
                    coverRes = R.drawable.img_music_style_woman,
                    gender = "2"
                )
            )
        )
        // The first preset starts out selected, so a default voice exists before the custom list
        // arrives.
        temp[0].isSelected = true

        //再加载自制歌手（语音音色）
        viewModelScope.launch {
            // getSingerListTask receives the preset list so the loaded custom singers can be
            // combined with it.
            getSingerListTask(temp)
        }
    }

    fun deleteCoverAudio(id: String) {
        viewModelScope.launch {
            deleteCoverAudioTask(id)
        }
    }

    var lyricPrompt = ""
    var lyricTitle = ""
    var lyricTags = ""
    /** 已创建的旋律灵感参考音频 */
    var currentReferAudio: SunoReferAudioModel? = null
    var lyricDraft: String? = null

    fun createLyric(prompt: String) {
        // viewModelScope runs on the main dispatcher with immediate start, so the flag set inside
        // launch is visible before a second call reaches this check.
        if (isLoading.value == true) {
            return
        }

        viewModelScope.launch {
            isLoadingData.value = true
            try {
                val result = safeRequest {
                    ApiUtil.getSunoApi().createLyricByPrompt(prompt)
                }

                when (result) {
                    is NetworkResult.Success -> {
                        lyricResultData.value = result.data
                    }

                    is NetworkResult.Error -> {
                        // On error only a toast is shown, and lyricResult keeps its previous
                        // value.
                        CTMToast.showOtherStyledToast(result.message)
                    }
                }
            } finally {
                // This runs inside finally, so the loading flag is cleared even if the request
                // throws or the coroutine is cancelled.
                isLoadingData.value = false
            }
        }
    }

    // ========== 复用提取的任务方法 ==========

    /** 上报旋律灵感上传失败埋点 */
    fun reportUploadFailure(reason: String) {
        AnalyticsTracker.trackClick("作词写歌", "旋律灵感上传失败", mapOf("reason" to reason), "AI写歌创作页")
    }

    fun createCoverAudio(localPath: String, title :String, audioServerPath :String) {
        viewModelScope.launch {
            // This starts as a non-null empty string, so the !! below cannot throw even when
            // extraction fails or returns no samples.
            var waveDataJson: String? = ""
            // Stays null if waveform extraction throws, and is then sent as null.
            var duration :String? = null
            try {
                val file = File(localPath)
                // 调用 FFmpeg 工具类解析波形
                val result = FFmpegWaveformExtractor.extractSuspend(file, resolution = 100)

                // 从结果里拿出时长和数据
               val durationSeconds = result.durationSeconds
                val list = result.waveformData
               // If the duration is fractional, toInt truncates it: 93.7 seconds is sent as "93".
               duration =  durationSeconds.toInt().toString()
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
                    // On success, the order is: log the task for analytics, add it to the polling
                    // helper, store it in currentReferAudio, and publish it to observers.
                    ReferAudioUploadAnalyticsHelper.trackTask(result.data)
                    AiMusicReferAudioPollingHelper.addTask(result.data)
                    currentReferAudio = result.data
                    referAudioData.value = result.data
                }

                is NetworkResult.Error -> {
                    reportUploadFailure("创建旋律灵感任务失败：${result.message}")
                    // Nothing here resets the failure flag, so it stays true after a later
                    // success.
                    uploadFailedData.value = true
                }
            }
        }
    }

    /**
     * Logs the submission with the caller's creation properties, then calls the API directly and
     * returns the raw ApiResponse. Because this call is not wrapped in safeRequest, network
     * exceptions reach the caller.
     */
    internal suspend fun sunoWorkTaskRequest(
        creationProperties: MutableMap<String, String>,
        lyricTxt: String,
        selectedTemplateId: String?,
        showTags: String,
        title: String,
        model: String,
        singerId: String,
        gender: String,
        coverAudioId: String,
        topicId: String,
        receiver: String,
        message: String,
        pronunciationLyric: String,
        audioWeight: Float,
        styleWeight: Float,
        weirdnessConstraint: Float
    ): ApiResponse<*> {
        AnalyticsTracker.trackClick(
            "作词写歌",
            "提交歌曲任务",
            creationProperties,
            "AI写歌创作页"
        )
        // Tags are only sent when no template is selected
        return ApiUtil.getSunoApi().createSunoWorkTaskNew(
            lyricTxt,
            if (selectedTemplateId != null) null else showTags,
            title,
            model,
            singerId,
            gender,
            coverAudioId,
            topicId,
            receiver,
            message,
            pronunciationLyric,
            audioWeight,
            styleWeight,
            weirdnessConstraint,
            selectedTemplateId,
        )
    }
}
