/*
 * Holds the state for a custom accompaniment screen: a product list, a paged list of cases and the
 * result of placing an order. loadData starts the product and case fetches in separate coroutines
 * on viewModelScope, and each publishes its state through LiveData. createOrder first uploads any
 * demo audio and score, then sends their object paths with the form fields in one order request.
 * The isLoadingMore and isCreatingOrder flags stop overlapping requests of the same kind.
 */
package com.galnelio.createmusic.createcenter.viewmodel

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

class CustomAccompanyViewModel : ViewModel() {

    data class ProductsState(val products: List<Any> = emptyList(), val error: String? = null)
    data class CasesState(val cases: List<Any> = emptyList(), val hasMore: Boolean = false, val error: String? = null)

    /**
     * The next case page to request. It is only incremented after a successful case fetch, so a
     * failed page is asked for again.
     */
    var page = 0
    var isLoadingMore = false
    var isCreatingOrder = false

    private val mutableProducts = MutableLiveData<ProductsState>()
    val products: LiveData<ProductsState> = mutableProducts

    private val mutableCases = MutableLiveData<CasesState>()
    val cases: LiveData<CasesState> = mutableCases

    val mutableOrderResult = MutableLiveData<NetworkResult<Any>>()
    val orderResult: LiveData<NetworkResult<Any>> = mutableOrderResult

    var payChannel = "wechat"

    fun createOrder(
        productId: String,
        payChannel: String,
        input: CustomMusicInputView.InputData,
        uploadHelper: CustomMusicMaterialUploadHelper,
        creatorId: String?
    ) {
        // A repeat call while an order is in flight, or a blank product id, is dropped without
        // posting any result.
        if (isCreatingOrder || productId.isBlank()) return
        isCreatingOrder = true
        this.payChannel = payChannel

        viewModelScope.launch {
            try {
                // The uploads run one after another before the order call. If either one throws,
                // control jumps to the catch below and no order is sent.
                val audioUrl = if (input.demoMp3Path.isNotBlank()) {
                    uploadHelper.uploadAudio(input.demoMp3Path).objectPath
                } else null

                val scoreUrl = if (input.scoreUri != null) {
                    uploadHelper.uploadScore(input.scoreUri!!).objectPath
                } else null

                // Blank optional fields are sent as null rather than as empty strings.
                val result = safeRequest {
                    ApiUtil.getProductApi().createCustomAccompanyOrder(
                        productId = productId,
                        payChannel = payChannel,
                        lyric = input.lyric.takeIf { it.isNotBlank() },
                        audio = audioUrl,
                        score = scoreUrl,
                        productionRequirement = input.requirements.takeIf { it.isNotBlank() },
                        title = input.lyricTitle.takeIf { it.isNotBlank() },
                        creatorId = creatorId.takeIf { !it.isNullOrBlank() }
                    )
                }
                mutableOrderResult.value = result
            } catch (e: CancellationException) {
                // Rethrown so that clearing the ViewModel cancels the coroutine instead of posting
                // an error.
                throw e
            } catch (e: Exception) {
                // Any other exception, such as an upload failure, becomes an Error with code -1,
                // using a fixed fallback message when the exception has none.
                mutableOrderResult.value = NetworkResult.Error(e.message ?: "素材上传失败，请重试", -1)
            } finally {
                // Runs on success, failure and cancellation, so a new order can always be started
                // afterwards.
                isCreatingOrder = false
            }
        }
    }

    fun loadData() {
        // A non-null value marks that loading has begun, so later calls return here even while the
        // first fetch is still running. The empty state posted below is that marker.
        if (mutableProducts.value != null) return
        mutableProducts.value = ProductsState()
        viewModelScope.launch {
            load()
        }
        // Cases are fetched for the first page, or later only while more pages are available
        if (!isLoadingMore && (page <= 0 || mutableCases.value?.hasMore == true)) {
            isLoadingMore = true
            val pageToLoad = page
            viewModelScope.launch {
                loadMoreCases(pageToLoad)
            }
        }
    }

    private suspend fun load() {
        val result = safeRequest {
            ApiUtil.getProductApi().getCustomAccompanyProductList()
        }
        val state = when (result) {
            is NetworkResult.Success -> {
                // A null list in a successful response is shown as an empty list.
                ProductsState(products = result.data.list ?: emptyList())
            }
            is NetworkResult.Error -> ProductsState(error = result.message)
        }
        mutableProducts.value = state
    }

    private suspend fun loadMoreCases(pageToLoad: Int) {
        val result = safeRequest {
            ApiUtil.getProductApi().getCustomAccompanyCaseList(pageToLoad)
        }
        when (result) {
            is NetworkResult.Success -> {
                page++
                val oldCases = mutableCases.value?.cases ?: emptyList()
                // The new page is appended to the cases already held. For example, 10 held plus 10
                // returned gives 20.
                val newCases = oldCases + (result.data.list ?: emptyList())
                mutableCases.value = CasesState(
                    cases = newCases,
                    hasMore = result.data.hasMore()
                )
            }
            is NetworkResult.Error -> {
                // An error keeps the cases and hasMore already loaded and only sets error. With no
                // earlier state, it starts from an empty one.
                mutableCases.value = mutableCases.value?.copy(error = result.message)
                    ?: CasesState(error = result.message)
            }
        }
        // Cleared only after the new state is published, so another page fetch may begin.
        isLoadingMore = false
    }
}
