/*
 * Drives the voice-clone purchase screen. It loads one purchasable product, keeps the chosen song,
 * the voice sample and a rights confirmation in SavedStateHandle, and turns recordings or video
 * into samples through helper classes. The create flow then validates, uploads any local audio and
 * posts the order. The busy and processing flags exclude each other's operations. Changing the
 * song or the sample always resets the rights flag, so the user must confirm again.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.common.helper.Mp3UploadHelper
import com.galnelio.createmusic.createcenter.helper.VoiceCloneSampleHelper
import com.galnelio.createmusic.createcenter.helper.VoiceCloneVideoHelper
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.model.VoiceCloneSample
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class VoiceCloneViewModel(val savedState: SavedStateHandle) : ViewModel() {
    /**
     * Backed by the "song" key, so setSong's write to savedState updates observers directly.
     */
    val song: MutableLiveData<AiFlawsObject> = savedState.getLiveData("song")
    val sample: MutableLiveData<String> = savedState.getLiveData("sample", "")
    val product = MutableLiveData<CustomMusicProduct>()
    val errorMessage = MutableLiveData<String>()
    val busy = MutableLiveData(false)
    val processing = MutableLiveData(false)
    /**
     * Holds either the order request's result, or an Error with code -1 when an upload throws.
     */
    val createResult = MutableLiveData<NetworkResult<*>>()

    private val productApi by lazy { ApiUtil.getProductApi() }
    /**
     * Not saved state. Together with the product check it allows one request at a time, and none
     * once a product is loaded.
     */
    private var loading = false
    /**
     * Overwritten by each create call that passes validation.
     */
    var channel = "wechat"

    fun load() {
        if (loading || product.value != null) return
        loading = true
        viewModelScope.launch {
            try {
                val result = safeRequest {
                    productApi.getCustomVoiceCloneProduct(
                        UserSessionManager.getInstance().userId,
                        UserSessionManager.getInstance().token!!
                    )
                }
                when (result) {
                    is NetworkResult.Success -> if (result.data.id.isBlank()) {
                        errorMessage.value = "暂无可购买的音色克隆服务"
                    } else {
                        product.value = result.data
                    }
                    is NetworkResult.Error -> errorMessage.value = result.message.ifBlank { "商品加载失败，请重试" }
                }
            } finally {
                // Cleared in finally so a failed load can be retried.
                loading = false
            }
        }
    }

    fun setSong(chosenSong: AiFlawsObject) {
        if (busy.value == true) return
        savedState["rights"] = false
        savedState["song"] = chosenSong
    }

    fun prepareSample(helper: VoiceCloneSampleHelper, path: String) {
        if (processing.value == true || busy.value == true) return
        processing.value = true
        viewModelScope.launch {
            try {
                val result = helper.prepare(path)
                // Goes through saveSample's duration check, so a 59-second result (59000) is
                // rejected with an error instead of saved.
                saveSample(result.path, result.duration)
            } catch (error: CancellationException) {
                // Cancellation is rethrown so a cancelled scope ends quietly and does not surface
                // as an error message.
                throw error
            } catch (error: Exception) {
                errorMessage.value = error.message ?: "音色样本处理失败，请重试"
            } finally {
                processing.value = false
            }
        }
    }

    fun extractVideo(path: String, helper: VoiceCloneVideoHelper) {
        if (processing.value == true || busy.value == true) return
        processing.value = true
        viewModelScope.launch {
            try {
                val result = helper.extract(path)
                saveSample(result.path, result.duration)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                errorMessage.value = error.message ?: "视频音频提取失败，请重试"
            } finally {
                processing.value = false
            }
        }
    }

    /**
     * A non-blank sampleId skips the 60000..120000 ms check. For example, duration 90000 with no
     * id passes, but 0 with no id fails.
     */
    fun saveSample(path: String, duration: Long = 0, sampleId: String = "") {
        if (busy.value == true) return
        if (sampleId.isBlank() && duration !in 60000..120000) {
            errorMessage.value = "请使用1至2分钟的音色样本"
            return
        }
        savedState["rights"] = false
        savedState["sample_id"] = sampleId
        savedState["sample_duration"] = duration
        savedState["sample"] = path
    }

    fun create(channel: String, uploadHelper: Mp3UploadHelper) {
        if (busy.value == true || processing.value == true) return
        // Without a loaded product, create returns with no message.
        val productId = product.value?.id ?: return
        val work = song.value
        // "work" and "sunoWork" items are referenced by id. Other kinds must supply audio.
        val isWork = work?.objectType == "sunoWork" || work?.objectType == "work"
        val audio = sample.value ?: ""
        // The blank id written by clearSample or a local sample becomes null here, which means the
        // local file must be uploaded.
        val sampleId = savedState.get<String>("sample_id")?.takeIf { it.isNotBlank() }
        val error = validateCreate(work, audio, sampleId, isWork)
        if (error != null) {
            errorMessage.value = error
            return
        }
        // Never true after validateCreate passes. It lets the compiler treat work as non-null
        // inside the coroutine.
        if (work == null) return
        this.channel = channel
        busy.value = true
        viewModelScope.launch {
            try {
                // Samples chosen from history already have a server id and are not uploaded.
                val sampleUrl = if (sampleId == null) uploadAudio(uploadHelper, audio) else null
                val reference = work.uploadAudio(uploadHelper)
                createResult.value = safeRequest {
                    productApi.createCustomVoiceCloneOrder(
                        productId = productId,
                        payChannel = channel,
                        voiceSample = sampleUrl,
                        voiceSampleId = sampleId,
                        audio = reference,
                        objectId = if (isWork) work.id else null,
                        objectType = if (isWork) work.objectType else null,
                        title = work.title
                    )
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                // Upload failures from uploadAudio's error() land here.
                createResult.value = NetworkResult.Error(error.message ?: "素材上传失败，请重试", -1)
            } finally {
                busy.value = false
            }
        }
    }

    private fun validateCreate(
        work: AiFlawsObject?,
        audio: String,
        sampleId: String?,
        isWork: Boolean
    ): String? {
        // The checks run in order, so only the first failing rule's message is shown.
        if (work == null) return "请添加需要替换的歌曲"
        if (isWork && work.id.isBlank()) return "作品信息不完整，请重新选择"
        if (!isWork && work.audioUrl.isBlank()) return "请添加需要替换的歌曲"
        if (audio.isBlank() && sampleId == null) return "请录制或导入清唱音色样本"
        // Reads the duration stored by saveSample. A history sample has an id and skips this.
        if (sampleId == null && sampleDuration !in 60000..120000) return "请使用1至2分钟的音色样本"
        if (!getHasRights()) return "请确认本人声音及作品的使用权限"
        if (work.title.length > 255) return "歌曲标题不能超过255字"
        return null
    }

    /**
     * Works return null because the order names them by objectId. "local" files are uploaded, and
     * any other type sends its audioUrl unchanged.
     */
    private suspend fun AiFlawsObject.uploadAudio(helper: Mp3UploadHelper): String? = when (objectType) {
        "work", "sunoWork" -> null
        "local" -> uploadAudio(helper, audioUrl)
        else -> audioUrl
    }

    /**
     * An upload Error is turned into a thrown IllegalStateException, which create catches and
     * reports.
     */
    private suspend fun uploadAudio(helper: Mp3UploadHelper, path: String): String =
        when (val result = helper.upload(path)) {
            is NetworkResult.Success -> result.data
            is NetworkResult.Error -> error(result.message.ifBlank { "音频上传失败，请重试" })
        }

    /**
     * Defaults to false when never set.
     */
    fun getHasRights(): Boolean = savedState.get<Boolean>("rights") ?: false

    fun setHasRights(value: Boolean) {
        savedState["rights"] = value
    }

    /** A sample from the history list: kept by its server id, so it is not uploaded again. */
    fun selectSample(sample: VoiceCloneSample) {
        // Duration 0 passes only because the id is non-blank. A history sample with a blank id
        // would be rejected by the duration check.
        saveSample(sample.url, 0, sample.id)
    }

    /** Drops the chosen sample; like a new sample, this clears the rights confirmation. */
    fun clearSample() {
        if (busy.value == true) return
        savedState["rights"] = false
        // Stored as "" rather than removed, which create reads as no server id.
        savedState["sample_id"] = ""
        savedState["sample_duration"] = 0L
        savedState["sample"] = ""
    }
    /**
     * Defaults to 0 when unset, which fails the duration range in validateCreate.
     */
    val sampleDuration get() = savedState.get<Long>("sample_duration") ?: 0L
}
