/*
 * Holds the state behind a custom song screen: a product list, a paged list of cases and the
 * result of placing an order, each exposed as read-only LiveData. createOrder uploads the optional
 * MP3 and score through the upload helper, then calls the order API and posts the outcome to
 * orderResult, with orderInProgress blocking a second run meanwhile. load fetches products once
 * and the next page of cases on each call, using page and casesLoading to keep successive calls in
 * order.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.CustomMusicOrder
import com.galnelio.createmusic.createcenter.model.CustomMusicCase
import com.galnelio.createmusic.createcenter.model.CustomMusicProduct
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.createcenter.helper.CustomMusicMaterialUploadHelper
import com.galnelio.createmusic.createcenter.view.CustomMusicInputView
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * 定制金曲 ViewModel
 */
class CustomSongViewModel : ViewModel() {

    /**
     * An instance with an empty list and null error serves as the loading placeholder set by load.
     */
    data class ProductsState(
        val products: List<CustomMusicProduct> = emptyList(),
        val error: String? = null,
    )

    /**
     * hasMore comes from the last successful page and decides whether load requests another page.
     */
    data class CasesState(
        val cases: List<CustomMusicCase> = emptyList(),
        val hasMore: Boolean = false,
        val error: String? = null,
    )

    /**
     * Next page number to request; it starts at 0 and only advances after a successful response,
     * so a failed page is retried with the same number.
     */
    private var page = 0
    /**
     * True while a case page request runs, so overlapping load calls do not fetch the same page
     * twice.
     */
    private var casesLoading = false

    private val _productsLiveData = MutableLiveData<ProductsState>()
    val products: LiveData<ProductsState> = _productsLiveData

    private val _casesLiveData = MutableLiveData<CasesState>()
    val cases: LiveData<CasesState> = _casesLiveData

    private val _orderResultLiveData = MutableLiveData<NetworkResult<CustomMusicOrder>>()
    val orderResult: LiveData<NetworkResult<CustomMusicOrder>> = _orderResultLiveData

    /** 记录当前点击购买使用的支付渠道 */
    var payChannel: String = PAY_CHANNEL_WECHAT
        private set

    // 防重复点击标志（上传 + 下单整个流程期间为 true）
    var orderInProgress = false

    /**
     * 创建定制金曲订单，入口先上传素材再调下单接口。
     *
     * 步骤：
     * 1. 检查防重标志
     * 2. 依次上传 MP3 和乐谱（按需）
     * 3. 携带所有 URL 和文本字段调下单接口
     * 4. 通知调用方结果
     */
    fun createOrder(
        productId: String,
        payChannel: String,
        input: CustomMusicInputView.InputData,
        uploadHelper: CustomMusicMaterialUploadHelper,
        creatorId: String? = null,
    ) {
        // A blank productId returns before the flag is set, so it never blocks later calls.
        if (orderInProgress) return
        if (productId.isBlank()) return
        orderInProgress = true
        // Stored before the coroutine starts, so an observer of orderResult can read which channel
        // the order used.
        this.payChannel = payChannel

        viewModelScope.launch {
            try {
                // Step 1: 上传素材文件（如有）
                val mp3Url = if (input.demoMp3Path.isNotBlank()) {
                    val mp3Result = uploadHelper.uploadAudio(input.demoMp3Path)
                    mp3Result.objectPath
                } else null

                val scoreUrl = if (input.scoreUri != null) {
                    val scoreResult = uploadHelper.uploadScore(input.scoreUri)
                    scoreResult.objectPath
                } else null

                // Step 2: 调下单接口，携带所有字段（creatorId 为 null 时传 null）
                val result = safeRequest {
                    ApiUtil.getProductApi().createCustomSongOrder(
                        productId = productId,
                        payChannel = payChannel,
                        lyric = input.lyric.takeIf { it.isNotBlank() },
                        audio = mp3Url,
                        score = scoreUrl,
                        productionRequirement = input.requirements.takeIf { it.isNotBlank() },
                        title = input.lyricTitle.takeIf { it.isNotBlank() },
                        creatorId = creatorId?.takeIf { it.isNotBlank() },  // null/空串传 null
                    )
                }
                _orderResultLiveData.value = result
            } catch (e: CancellationException) {
                // Cancellation, for example when the ViewModel is cleared, is rethrown rather than
                // posted as a failed order.
                throw e
            } catch (e: Exception) {
                // Exceptions thrown by the upload helper land here and are posted as an Error with
                // code -1, with a fallback message when the exception has none.
                _orderResultLiveData.value = NetworkResult.Error(e.message ?: "素材上传失败，请重试", -1)
            } finally {
                // Runs on success, failure and cancellation alike, so the button is always usable
                // again after the flow ends.
                orderInProgress = false
            }
        }
    }

    fun load() {
        // The placeholder state is set synchronously, so repeated calls skip this block while the
        // first request is in flight; the products are fetched once, the cases page by page.
        if (_productsLiveData.value == null) {
            _productsLiveData.value = ProductsState()
            viewModelScope.launch {
                val result = safeRequest {
                    ApiUtil.getProductApi().getCustomSongProductList()
                }
                _productsLiveData.value = when (result) {
                    is NetworkResult.Success -> ProductsState(products = result.data.list ?: emptyList())
                    is NetworkResult.Error -> ProductsState(error = result.message)
                }
            }
        }
        if (casesLoading) return
        // Page 0 is always requested; after that, for example with page 1 and hasMore false, the
        // call stops here.
        if (page > 0 && _casesLiveData.value?.hasMore != true) return

        casesLoading = true
        // The page number is captured now because page is only incremented later, inside the
        // coroutine.
        val currentPage = page
        viewModelScope.launch {
            val result = safeRequest {
                ApiUtil.getProductApi().getCustomSongCaseList(pageNum = currentPage)
            }
            when (result) {
                is NetworkResult.Success -> {
                    // For example, a first successful response moves page from 0 to 1.
                    page++
                    val model = result.data
                    val current = _casesLiveData.value
                    // The new page is appended to the cases already shown, and building a fresh
                    // state clears any earlier error.
                    _casesLiveData.value = CasesState(
                        cases = (current?.cases ?: emptyList()) + (model.list ?: emptyList()),
                        hasMore = model.hasMore(),
                    )
                }
                is NetworkResult.Error -> {
                    // An error keeps the loaded cases and hasMore, so a later load retries the
                    // same page.
                    _casesLiveData.value = _casesLiveData.value?.copy(error = result.message)
                        ?: CasesState(error = result.message)
                }
            }
            casesLoading = false
        }
    }

    companion object {
        const val PAY_CHANNEL_WECHAT = "wechat"
    }
}
