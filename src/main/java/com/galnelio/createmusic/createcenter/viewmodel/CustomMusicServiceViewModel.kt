/*
 * Loads the price list for the custom compose or custom lyric service and submits orders for it,
 * publishing both results through LiveData. Submitting an order first uploads the optional demo
 * audio and, for lyric orders only, the score image, then sends the order request with the
 * resulting object paths. The isCreating flag keeps submissions from overlapping, and
 * paymentChannel keeps the channel of the latest submission.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.helper.CustomMusicMaterialUploadHelper
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * 定制音乐服务页面的 ViewModel。
 */
class CustomMusicServiceViewModel : ViewModel() {
    /**
     * Holds either one element, the whole Success payload wrapped in a list, or an empty list
     * after a failed load; null means nothing has been loaded yet.
     */
    private val servicesData = MutableLiveData<List<Any?>>()
    val services: LiveData<List<Any?>> = servicesData

    private val createResultData = MutableLiveData<NetworkResult<Any?>>()
    val createResult: LiveData<NetworkResult<Any?>> = createResultData

    /**
     * Set before the uploads start, so it keeps the latest submission's channel even when that
     * submission fails.
     */
    var paymentChannel: String = "wechat"
        private set

    /**
     * True while a submission is in flight; the finally block clears it after success, failure or
     * cancellation.
     */
    var isCreating = false

    /**
     * 拉取定制音乐价格表。
     *
     * 已有数据时不再重复请求；请求失败时发布空列表。
     */
    fun loadProducts(serviceType: String) {
        // This is only a null check, so the empty list left by a failed fetch also counts as
        // loaded and later calls do not retry.
        if (servicesData.value != null) {
            return
        }

        viewModelScope.launch {
            when (val result = safeRequest {
                // Any serviceType other than "compose" requests the lyric product.
                if (serviceType == "compose") {
                    ApiUtil.getProductApi().getCustomComposeProduct(0)
                } else {
                    ApiUtil.getProductApi().getCustomLyricProduct(0)
                }
            }) {
                is NetworkResult.Success -> {
                    servicesData.value = listOf(result.data)
                }

                is NetworkResult.Error -> {
                    servicesData.value = emptyList()
                }
            }
        }
    }

    /**
     * 提交定制音乐订单。
     *
     * 提交中时忽略重复调用；先上传素材，再按服务类型提交订单。
     */
    fun createOrder(
        productId: String,
        channel: String,
        input: CustomMusicInputView.InputData,
        isCompose: Boolean,
        uploadHelper: CustomMusicMaterialUploadHelper
    ) {
        if (isCreating) {
            return
        }

        // Set before launching, so a second call made right after this one returns early above.
        isCreating = true
        paymentChannel = channel

        viewModelScope.launch {
            val result = try {
                // A blank path skips the upload and leaves demoMp3Url null.
                val demoMp3Url = input.demoMp3Path.takeIf { it.isNotBlank() }?.let { demoMp3Path ->
                    uploadHelper.uploadAudio(demoMp3Path).objectPath
                }

                // Compose orders never send a score, even if the input has one.
                val scorePhotoUrl = if (isCompose) {
                    null
                } else {
                    val scoreUri = input.scoreUri
                    if (scoreUri != null) {
                        uploadHelper.uploadScore(scoreUri).objectPath
                    } else {
                        null
                    }
                }

                // The uploads run one after another before this request, and an exception from
                // either of them skips the order and is turned into an Error below.
                safeRequest {
                    if (isCompose) {
                        ApiUtil.getProductApi().createCustomComposeOrder(
                            productId,
                            channel,
                            input.lyric.takeIf { it.isNotBlank() },
                            demoMp3Url,
                            input.requirements.takeIf { it.isNotBlank() },
                            input.lyricTitle.takeIf { it.isNotBlank() },
                            null,
                            UserSessionManager.getInstance().userId,
                            UserSessionManager.getInstance().token!!
                        )
                    } else {
                        ApiUtil.getProductApi().createCustomLyricOrder(
                            productId,
                            channel,
                            demoMp3Url,
                            scorePhotoUrl,
                            input.requirements.takeIf { it.isNotBlank() },
                            input.lyricTitle.takeIf { it.isNotBlank() },
                            null,
                            UserSessionManager.getInstance().userId,
                            UserSessionManager.getInstance().token!!
                        )
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so the generic catch below does not turn cancellation into a posted
                // Error.
                throw e
            } catch (e: Exception) {
                // Code -1 marks failures thrown locally, and the fixed message is used when the
                // exception has none.
                NetworkResult.Error(
                    e.message ?: "下单失败，请重试",
                    -1
                )
            } finally {
                isCreating = false
            }
            // Posted after the finally block, so observers already see isCreating false; it is
            // skipped when the coroutine is cancelled.
            createResultData.value = result
        }
    }
}
