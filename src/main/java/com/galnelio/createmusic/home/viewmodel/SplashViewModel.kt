/*
 * Requests the app configuration from the server and, on success, copies its values into the
 * CTMPreference key-value store and the in-memory CommonStore. It also starts two background
 * downloads, the launch ad image and the pinyin data. Anything other than a Success result is
 * ignored, so values stored on an earlier launch stay as they were. The launch ad entry is written
 * later, from the download callbacks, rather than during the save.
 */
package com.galnelio.createmusic.home.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.common.mmkv.CommonStore
import com.galnelio.createmusic.download.DownloadTask
import com.galnelio.createmusic.home.model.AppConfigModel
import com.galnelio.createmusic.home.util.PinyinDataDownloadUtil
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.CTMPreference
import com.galnelio.createmusic.utils.GsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.launch

class SplashViewModel : BaseViewModel(), LifecycleObserver {
    private val _updateResult = MutableLiveData<Any>()

    /**
     * 请求应用配置，成功后保存
     */
    fun fetchAppConfig() {
        // The coroutine runs in viewModelScope, so it is cancelled when this ViewModel is cleared;
        // safeRequest turns the call's outcome into a NetworkResult, and only Success is handled.
        viewModelScope.launch {
            val result  = safeRequest {
                RetrofitHelper.createService(UserApi::class.java).getAppConfig()
            }

            when (result) {
                is NetworkResult.Success -> {
                    val appConfigModel = result.data
                    saveAppConfig(appConfigModel)
                }
                else -> {}
            }
        }
    }

    /**
     * 保存接口返回信息
     */
    private suspend fun saveAppConfig(appConfigModel: AppConfigModel) {
        // Version info is stored as JSON only when both the android block and its versionInfo are
        // present; otherwise the earlier stored value is kept.
        val appSettingModel = appConfigModel.android

        if (appSettingModel != null) {
            val updateInfoModel = appSettingModel.versionInfo
            if (updateInfoModel != null) {
                CTMPreference.putString(
                    "key_version_info",
                    GsonUtil.getGson().toJson(updateInfoModel)
                )
            }
        }

        // A missing commonInfo returns here, so none of the common keys, CommonStore fields, ad
        // download or pinyin download below are touched.
        val commonModel: AppConfigModel.CommonInfo = appConfigModel.commonInfo ?: return
        CTMPreference.putString(
            "key_service_user_id", commonModel
                .serviceUserId
        )
        CTMPreference.putBoolean(
            "isShowPersonalAccompany",
            commonModel.isShowPersonalAccompany
        )
        CTMPreference.putString(
            "key_group_chat_code",
            commonModel.groupChatCode
        )
        // This flag is written as false every time, whatever the server sent.
        CTMPreference.putBoolean(
            "key_accompany_control",
            false
        )
        CTMPreference.putBoolean(
            "key_is_show_ai",
            commonModel.isShowAI
        )
        CTMPreference.putInt(
            "key_ai_music_default_pos",
            commonModel.aiMusicDefaultPos
        )
        CTMPreference.putString(
            "KEY_AI_USER_ID",
            commonModel.aiUserId
        )
        CTMPreference.putBoolean(
            "KEY_IS_CLOSE_SUNO",
            commonModel.isCloseSuno
        )
        CTMPreference.putBoolean(
            "KEY_IS_ClOSE_TIAN_GONG",
            commonModel.isCloseTianGong
        )
        CTMPreference.putBoolean(
            "key_is_show_suno_create_center",
            commonModel.isShowSunoCreateCenter
        )
        CTMPreference.putBoolean(
            "key_is_show_ai_record",
            commonModel.isShowAIRecord
        )
        CTMPreference.putString(
            "key_received_suno_ticket_user_id",
            commonModel.receivedSunoTicketUserId
        )
        CTMPreference.putBoolean(
            "key_show_suno_guide",
            commonModel.isShowSunoGuide
        )
        CTMPreference.putBoolean(
            "key_is_suspend_suno_replace",
            commonModel.isSuspendSunoReplace
        )
        CTMPreference.putBoolean(
            "key_is_suspend_suno_refer_audio",
            commonModel.isSuspendSunoReferAudio
        )
        CTMPreference.putInt(
            "key_suno_coins_exchange_rate", 
            commonModel.sunoCoinsExchangeRate
        )
        CTMPreference.putBoolean(
            "key_is_ai_music_select_lyric",
            commonModel.isAIMusicSelectLyric
        )
        CTMPreference.putBoolean(
            "key_is_free_ai_work",
            commonModel.isFreeAIWork
        )
        
        // A null serviceUserId becomes an empty string here, while the preference written above
        // receives the raw value.
        CommonStore.serviceUserId = commonModel.serviceUserId ?: ""
        CommonStore.isInNewYearActivity = commonModel.isInNewYearActivity
        CommonStore.newYearTopicId = commonModel.newYearTopicId ?: ""
        CommonStore.isSuspendSunoSinger = commonModel.isSuspendSunoSinger
        CommonStore.isSuspendSunoReplace = commonModel.isSuspendSunoReplace
        CommonStore.isSuspendPronunciation = commonModel.isSuspendPronunciation
        CommonStore.creatingHomeDefaultTab = commonModel.creatingHomeDefaultTab
        // If abPlan is missing, the plan defaults to 0.
        CommonStore.aiTicketPlan = commonModel.abPlan?.aiTicketPlan ?: 0
        val aiCreatingWeights = commonModel.aiCreatingWeights
        // Each weight goes through clampWeight. For example, a missing aiCreatingWeights object
        // gives 0.5 for all three, and a value of 1.3 is stored as 1.0.
        CommonStore.defaultAudioWeight = clampWeight(aiCreatingWeights?.defaultAudioWeight)
        CommonStore.defaultStyleWeight = clampWeight(aiCreatingWeights?.defaultStyleWeight)
        CommonStore.defaultWeirdnessConstraint = clampWeight(aiCreatingWeights?.defaultWeirdnessConstraint)
        
        // Task center info is serialized only when present; when it is absent, the old stored JSON
        // stays.
        commonModel.taskCenterInfo?.let {
            CTMPreference.putString("key_task_center_info", GsonUtil.getGson().toJson(it))
        }


        val launchAdInfo = commonModel.launchAdInfo

        if (null != launchAdInfo && launchAdInfo.isShow) {
            // The image path is filesDir/ad/<id>. For example, id 7 gives files/ad/7, whose parent
            // folder files/ad is created below if missing so the download has somewhere to write.
            val targetPath =
                File(CTMApplication.instance.filesDir, "ad" + File.separator + launchAdInfo.id).absolutePath
            val file =
                File(targetPath).parentFile

            if (null != file && !file.exists()) {
                file.mkdirs()
            }

            val downloadTask = DownloadTask(launchAdInfo.imgURL, targetPath)

            downloadTask.download()
            // The callbacks run on the main thread. Progress events are ignored, an error clears
            // the stored ad info, and completion stores the ad info as JSON.
            downloadTask.downloadSubject.hide().observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribe({
                }, {
                    CTMPreference.putString("key_launch_ad_info", "")
                }, {
                    CTMPreference.putString(
                        "key_launch_ad_info",
                        GsonUtil.getGson().toJson(launchAdInfo.apply {
                            // apply changes the launchAdInfo object itself, replacing the remote
                            // imgURL with the local file path before it is serialized.
                            this.imgURL = targetPath
                        })
                    )
                })


        } else {
            // A hidden or missing ad clears the stored ad info at once, with no download.
            CTMPreference.putString("key_launch_ad_info", "")
        }

        // The pinyin data is passed to PinyinDataDownloadUtil only when the config includes it.
        commonModel.pinyinData?.let {
            PinyinDataDownloadUtil.download(it)
        }
    }

    companion object {
        /**
         * 非有限值或缺失时返回 0.5，否则限制在 [0, 1]
         */
        private fun clampWeight(value: Float?): Float {
            // A missing value, NaN or an infinity gives 0.5; any other value is limited to the
            // range 0 to 1, so -0.2 becomes 0 and 0.7 is kept as it is.
            val v = value ?: return 0.5f
            if (!v.isFinite()) return 0.5f
            return v.coerceIn(0f, 1f)
        }
    }
}
