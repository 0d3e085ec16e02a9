/*
 * Loads the custom singing product once and places an order for it, publishing each outcome
 * through LiveData. The product state moves from null, to an empty ProductState while the request
 * runs, to one holding either the product or an error message. Placing an order first uploads the
 * optional demo audio and score, then sends their object paths with the user's session id and
 * token. A busy flag blocks a second order until the first one ends.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.createcenter.helper.CustomMusicMaterialUploadHelper
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

class SingerCoverViewModel : ViewModel() {
    data class ProductState(
        val product: CustomMusicProduct? = null,
        val error: String? = null
    )

    private val _productState = MutableLiveData<ProductState?>()
    val productStateLiveData: MutableLiveData<ProductState?> = _productState

    private val _orderResult = MutableLiveData<NetworkResult<*>?>()
    val orderResultLiveData: MutableLiveData<NetworkResult<*>?> = _orderResult

    private val _creatingOrderLiveData = MutableLiveData(false)
    val creatingOrderLiveData: MutableLiveData<Boolean> = _creatingOrderLiveData

    /**
     * Holds this default until createOrder records the channel it was given.
     */
    var payChannel = "wechat"
        private set

    fun load() {
        // Only a null state triggers a fetch, and the empty ProductState set before the request
        // means a second call made during loading also returns here.
        if (_productState.value != null) return
        _productState.value = ProductState()
        viewModelScope.launch {
            val result = safeRequest { ApiUtil.getProductApi().getCustomSingProduct() }
            _productState.value = when (result) {
                is NetworkResult.Success -> ProductState(product = result.data)
                is NetworkResult.Error -> ProductState(error = result.message.ifBlank { "商品加载失败，请稍后重试" })
            }
        }
    }

    fun createOrder(productId: String, payChannel: String, input: CustomMusicInputView.InputData, uploadHelper: CustomMusicMaterialUploadHelper) {
        // The flag is cleared in finally, so a failed upload or request still allows another
        // attempt.
        if (_creatingOrderLiveData.value == true || productId.isBlank()) return
        _creatingOrderLiveData.value = true
        this.payChannel = payChannel
        viewModelScope.launch {
            try {
                // A blank path or a null uri skips that upload and sends null in the order; both
                // uploads finish before the request, so an upload exception means no order is
                // sent.
                val audioUrl = input.demoMp3Path.takeIf { it.isNotBlank() }?.let { uploadHelper.uploadAudio(it).objectPath }
                val scoreUrl = input.scoreUri?.let { uploadHelper.uploadScore(it).objectPath }
                val lyric = input.lyric.takeIf { it.isNotBlank() }
                val requirement = input.requirements.takeIf { it.isNotBlank() }
                val demoTitle = input.lyricTitle.takeIf { it.isNotBlank() }
                val result = safeRequest {
                    ApiUtil.getProductApi().createCustomSingOrder(
                        productId,
                        payChannel,
                        lyric,
                        audioUrl,
                        scoreUrl,
                        requirement,
                        demoTitle,
                        UserSessionManager.getInstance().userId,
                        UserSessionManager.getInstance().token!!
                    )
                }
                // The Success or Error from safeRequest is published as it is.
                _orderResult.value = result
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope stops the coroutine instead of being
                // reported as an upload failure.
                throw e
            } catch (e: Exception) {
                // Uses code -1, with a fixed fallback message when the exception has none.
                _orderResult.value = NetworkResult.Error(e.message ?: "素材上传失败，请重试", -1)
            } finally {
                _creatingOrderLiveData.value = false
            }
        }
    }
}
