/*
 * Backs a custom music-score purchase screen: it fetches the product list once and then places
 * orders for the selected song. Each MutableLiveData is exposed through a read-only LiveData twin
 * for observers. createOrder needs selectedSong set and products loaded first, because it looks
 * the product up in productList. Local songs are uploaded through the helper before the order
 * request, every finished order attempt lands in createResult, and isCreating blocks a second
 * order while one runs.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.helper.CustomMusicMaterialUploadHelper
import com.galnelio.createmusic.createcenter.model.CustomMusicScoreProduct
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class CustomMusicScoreViewModel : ViewModel() {

    val productList = MutableLiveData<List<CustomMusicScoreProduct>>()
    val productListObservable: LiveData<List<CustomMusicScoreProduct>> = productList
    val toastMessage = MutableLiveData<String>()
    val toastMessageObservable: LiveData<String> = toastMessage
    val createResult = MutableLiveData<NetworkResult<*>>()
    val createResultObservable: LiveData<NetworkResult<*>> = createResult
    val isCreating = MutableLiveData(false)
    val isCreatingObservable: LiveData<Boolean> = isCreating

    /**
     * Must be set by the caller before createOrder; null or a blank audioUrl stops the order with
     * a toast.
     */
    var selectedSong: AiFlawsObject? = null
    var pendingRequirements: String = ""
    var channel: String = ""

    var isLoading = false

    fun loadProducts() {
        // Blocks overlapping fetches; the flag is cleared in finally, so a failed request still
        // allows a retry.
        if (isLoading) return
        val currentList = productList.value ?: emptyList()
        // Loads only once: a non-empty list short-circuits later calls, but an empty success
        // result leaves the list empty, so the next call fetches again.
        if (currentList.isNotEmpty()) return
        isLoading = true
        viewModelScope.launch {
            try {
                val result = safeRequest {
                    ApiUtil.getProductApi().getCustomMusicScoreProductList()
                }
                when (result) {
                    is NetworkResult.Success -> {
                        productList.value = result.data.list
                        if (result.data.list.isEmpty()) {
                            toastMessage.value = "暂无可购买的乐谱制作服务"
                        }
                    }
                    is NetworkResult.Error -> {
                        toastMessage.value = result.message
                    }
                }
            } finally {
                isLoading = false
            }
        }
    }

    fun createOrder(
        productId: String,
        channel: String,
        requirements: String,
        helper: CustomMusicMaterialUploadHelper
    ) {
        // Ignores taps while an order is in flight, so at most one order request runs at a time.
        if (isCreating.value == true) return
        val song = selectedSong
        if (song == null || song.audioUrl.isBlank()) {
            toastMessage.value = "请先添加需要制谱的歌曲"
            return
        }
        val currentProduct = productList.value?.firstOrNull { it.id == productId }
        // An id not found in the loaded list, including when products never loaded, returns
        // silently with no toast.
        if (currentProduct == null) return
        if (requirements.length > 5000 || song.title.length > 255) {
            toastMessage.value = "制谱备注不能超过5000字，歌曲标题不能超过255字"
            return
        }
        this.channel = channel
        isCreating.value = true
        viewModelScope.launch {
            // The try is an expression, so the upload, the request or a mapped failure all yield
            // one NetworkResult.
            val result = try {
                // Local songs have to be uploaded first to obtain a remote audio url
                val audioUrl = if (song.objectType == "local") {
                    helper.uploadAudio(song.audioUrl).objectPath
                } else {
                    song.audioUrl
                }
                // Catches an upload that returned an empty path as well as a blank remote url; the
                // throw is turned into an Error result below.
                if (audioUrl.isBlank()) throw IllegalArgumentException("歌曲音频不可用，请重新添加")
                safeRequest {
                    ApiUtil.getProductApi().createCustomMusicScoreOrder(
                        productId,
                        channel,
                        audioUrl,
                        requirements.ifBlank { null },
                        song.title.ifBlank { null },
                        UserSessionManager.getInstance().getUserId(),
                        UserSessionManager.getInstance().token!!
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so cancelling viewModelScope stops the coroutine instead of being
                // reported as a failed order.
                throw e
            } catch (e: Exception) {
                // Code -1 marks failures raised locally, such as a failed upload, rather than ones
                // reported by the server.
                NetworkResult.Error(e.message ?: "下单失败，请重试", -1)
            } finally {
                isCreating.value = false
            }
            // Set after finally, so observers see isCreating turn false before the result arrives.
            createResult.value = result
        }
    }
}
