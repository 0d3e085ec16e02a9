/*
 * Backs a screen for buying an AI transition product. It loads the product list and two text
 * blurbs, resolves the chosen song into an AiFlawsObject, and turns a purchase into a WeChat or
 * Alipay order. The song can be a server work, a Suno work or a local file. Each request runs in
 * viewModelScope, and results reach observers only through the LiveData fields. Purchase problems
 * go to errorMessage, and song-loading problems go to selectedObjectError.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.utils.CTMFileUtils
import com.galnelio.createmusic.utils.FFUtil
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.createcenter.SunoApi
import com.galnelio.createmusic.createcenter.model.DiyMusicProductModel
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import kotlinx.coroutines.launch

class DiyMusicProductViewModel : BaseViewModel() {

    val productList = MutableLiveData<List<DiyMusicProductModel>>()
    val wechatPayOrder = MutableLiveData<WechatOrderModel>()
    val errorMessage = MutableLiveData<String>()
    val aliPayOrder = MutableLiveData<AliOrderModel>()
    val aiTransitionBenefits = MutableLiveData<String>()
    val aiTransitionNotice = MutableLiveData<String>()
    /**
     * Typed Any? but filled only with AiFlawsObject, either by loadSelectedObject or by
     * selectLocalAudio. The most recent call to finish wins.
     */
    val selectedObject = MutableLiveData<Any?>()
    val selectedObjectError = MutableLiveData<String>()

    fun createAITransitionOrder(
        productId: String,
        payChannel: String,
        objectId: String,
        objectType: String,
        audio: String,
        title: String,
        memo: String,
        singerId: String
    ) {
        viewModelScope.launch {
            // The platform argument is always "android", and the fourth argument is always an
            // empty string. Every other value is passed through from the caller unchanged.
            when (val result = safeRequest {
                RetrofitHelper.createService(ProductApi::class.java).createAITransitionOrder(
                    productId,
                    payChannel,
                    "android",
                    "",
                    objectId,
                    objectType,
                    audio,
                    title,
                    memo,
                    singerId
                )
            }) {
                is NetworkResult.Success -> {
                    val data = result.data
                    // A successful response is still checked per channel. "wechat" needs a
                    // non-null wechatPay, and "ali" needs a non-blank aliOrderStr. Any other
                    // channel, such as "card", only gets the unsupported-method message, and
                    // neither order LiveData is set.
                    if (payChannel == "wechat") {
                        val wechatModel = data.wechatPay
                        if (wechatModel == null) {
                            errorMessage.value = "微信支付参数异常，请稍后重试"
                        } else {
                            val wechatOrderModel = WechatOrderModel()
                            wechatOrderModel.orderId = data.orderId
                            wechatOrderModel.wechatModel = wechatModel
                            wechatPayOrder.value = wechatOrderModel
                        }
                    } else if (payChannel == "ali") {
                        val orderStr = data.aliOrderStr
                        if (orderStr.isNullOrBlank()) {
                            errorMessage.value = "支付宝支付参数异常，请稍后重试"
                        } else {
                            val aliOrderModel = AliOrderModel()
                            aliOrderModel.orderId = data.orderId
                            aliOrderModel.orderStr = orderStr
                            aliPayOrder.value = aliOrderModel
                        }
                    } else {
                        errorMessage.value = "暂不支持该支付方式"
                    }
                }
                is NetworkResult.Error -> {
                    // A blank server message falls back to the generic purchase-failed text, so
                    // observers never receive an empty error.
                    errorMessage.value = result.message.ifBlank { "购买失败，请重试" }
                }
            }
        }
    }

    fun loadProductList() {
        viewModelScope.launch {
            when (val result = safeRequest { RetrofitHelper.createService(ProductApi::class.java).getDiySongProductList() }) {
                is NetworkResult.Success -> {
                    val list = result.data.list
                    // The first product is selected by default
                    list.firstOrNull()?.isSelect = true
                    // Set with value, not postValue, because viewModelScope runs on the main
                    // dispatcher. A failed request leaves productList unchanged and reports
                    // nothing.
                    productList.value = list
                }
                else -> {}
            }
        }
    }

    fun loadTransitionBenefits() {
        viewModelScope.launch {
            // The text key picks which blurb the server returns. On failure the LiveData keeps its
            // previous value, and no error is surfaced.
            when (val result = safeRequest { RetrofitHelper.createService(TextApi::class.java).getTextContent("AITransitionBenefits") }) {
                is NetworkResult.Success -> aiTransitionBenefits.postValue(result.data.content)
                else -> {}
            }
        }
    }

    fun loadTransitionNotice() {
        viewModelScope.launch {
            when (val result = safeRequest { RetrofitHelper.createService(TextApi::class.java).getTextContent("AITransitionNotice") }) {
                is NetworkResult.Success -> aiTransitionNotice.postValue(result.data.content)
                else -> {}
            }
        }
    }

    fun loadSelectedObject(objectId: String, objectType: String) {
        viewModelScope.launch {
            // Only the exact type "work" uses the work-detail API. Every other type, including
            // "sunoWork" or an unknown string, is looked up through SunoApi.
            val workResult = if (objectType == "work") {
                val result = safeRequest { ApiUtil.getWorkDetailApi().getWorkInfo(objectId) }
                when (result) {
                    is NetworkResult.Success -> {
                        val workInfo = result.data
                        // Null cover, title and url become "". Lyric sentences are joined one per
                        // line, so ["a", "b"] becomes "a\nb", and a null list becomes "".
                        NetworkResult.Success(
                            AiFlawsObject(
                                workInfo.id,
                                "work",
                                workInfo.work.cover ?: "",
                                workInfo.work.title ?: "",
                                workInfo.work.isAI,
                                workInfo.work.duration2,
                                workInfo.work.url ?: "",
                                workInfo.lyric.sentences.orEmpty().joinToString("\n"),
                                workInfo.data
                            )
                        )
                    }
                    else -> result
                }
            } else {
                val result = safeRequest {
                    RetrofitHelper.createService(SunoApi::class.java).getSunoWorkSuspend(objectId)
                }
                when (result) {
                    is NetworkResult.Success -> {
                        val workInfo = result.data
                        // Suno fields are copied as they are, and isAI is always true for this
                        // source.
                        NetworkResult.Success(
                            AiFlawsObject(
                                workInfo.id,
                                "sunoWork",
                                workInfo.cover,
                                workInfo.title,
                                true,
                                workInfo.duration,
                                workInfo.audio,
                                workInfo.lyric,
                                workInfo.data
                            )
                        )
                    }
                    else -> result
                }
            }

            // Both branches yield the same result type, so a single when routes the object to
            // selectedObject and an error message to selectedObjectError.
            when (workResult) {
                is NetworkResult.Success -> selectedObject.value = workResult.data
                is NetworkResult.Error -> selectedObjectError.value = workResult.message
            }
        }
    }

    /** Pay was tapped before a song was chosen. */
    fun notifyNoObjectSelected() {
        errorMessage.value = "请先添加歌曲"
    }

    /**
     * A song picked from the device: copied into the app's files as mp3 (the upload takes only a
     * local mp3 file) and offered as a "local" object named after the file. A failed copy is
     * reported through selectedObjectError.
     */
    fun selectLocalAudio(uri: Uri) {
        val context = CTMApplication.instance
        // The display name comes from the content provider. If the cursor is null or has no rows,
        // the name is an empty string.
        val name = context.contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null }
            .orEmpty()
        // A timestamped name gives each pick its own file, so an earlier copy is not overwritten.
        val file = CTMFileUtils.getInternalFile("diy_music/${System.currentTimeMillis()}.mp3")
        // Results are sent with postValue so they can be delivered from whichever thread runs the
        // copy callback.
        FFUtil.copyUriToFile(context, uri, file) { ok ->
            if (!ok) {
                selectedObjectError.postValue("音频读取失败，请重试")
                return@copyUriToFile
            }
            // The duration is read from the copied file. An unreadable file or a missing duration
            // key yields 0 instead of throwing. The finally block releases the retriever even when
            // setDataSource fails.
            val durationMs = runCatching {
                MediaMetadataRetriever().run {
                    try {
                        setDataSource(file.absolutePath)
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                    } finally {
                        release()
                    }
                }
            }.getOrDefault(0L)
            // The title drops the last extension, so "song.final.mp3" becomes "song.final", and a
            // name without a dot is kept whole. The duration is given both in whole seconds and in
            // milliseconds. For example, 185400 ms becomes 185 seconds plus the raw 185400.
            selectedObject.postValue(
                AiFlawsObject(
                    "", "local", "", name.substringBeforeLast('.'), false,
                    (durationMs / 1000).toInt(), file.absolutePath, "", null, durationMs
                )
            )
        }
    }

    companion object
}
