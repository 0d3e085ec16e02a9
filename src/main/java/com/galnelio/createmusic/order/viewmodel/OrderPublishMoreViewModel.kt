/*
 * Restores a JSON list of publishing platforms from the SavedStateHandle, lets the user toggle
 * which ones to publish to, and creates a paid publish order for that selection. The selected ids
 * live in handle-backed LiveData, so they survive process recreation. createOrder checks the saved
 * ids and the selection, then launches a request whose result ends up in either payment or
 * errorMessage. loading blocks a second request while one is running.
 */
package com.galnelio.createmusic.order.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.market.model.PublishOrderV2Model
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.order.model.OrderPublishPlatformModel
import com.galnelio.createmusic.utils.GsonUtil
import kotlinx.coroutines.launch

class OrderPublishMoreViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Pairs the created order with the payType it was requested with; createOrder sends 0 as
     * wechat and any other value as ali.
     */
    data class Payment(
        val order: PublishOrderV2Model,
        val payType: Int
    )

    val platforms: ArrayList<OrderPublishPlatformModel>

    /**
     * Must stay above _selectedIds, because initializers run in declaration order and its default
     * value reads platforms.
     */
    init {
        /**
         * A missing or blank saved string is parsed as "[]", so platforms is then simply empty.
         */
        val source: Array<OrderPublishPlatformModel> =
            GsonUtil.gson.fromJson(
                savedStateHandle.get<String>(KEY_PLATFORMS).orEmpty().ifBlank { "[]" },
                Array<OrderPublishPlatformModel>::class.java
            )
        // Keep platforms that have an id and are not purchased yet, one per id
        platforms = ArrayList(
            source
                .filter { !it.id.isNullOrBlank() && it.hasPurchased != true }
                .distinctBy { it.id }
        )
    }

    // All platforms are selected by default unless a selection was already saved
    private val _selectedIds = savedStateHandle.getLiveData<ArrayList<String>>(
        KEY_SELECTED,
        ArrayList(platforms.mapNotNull { it.id })
    )
    val selectedIds: LiveData<ArrayList<String>> = _selectedIds

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    val _payment = MutableLiveData<Payment?>()
    val payment: LiveData<Payment?> = _payment

    val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    /**
     * Result follows the order of platforms, not selection order, and saved ids that match no
     * platform are dropped.
     */
    fun getSelectedPlatforms(): ArrayList<OrderPublishPlatformModel> {
        val selected = _selectedIds.value.orEmpty()
        return ArrayList(platforms.filter { selected.contains(it.id) })
    }
    /**
     * Selects the platform with this id, or deselects it when already selected.
     */
    fun platform(id: String) {
        // Copies before editing so the LiveData gets a new list; with [a,b], platform("b") gives
        // [a] and platform("c") gives [a,b,c].
        val selected = ArrayList(_selectedIds.value.orEmpty())
        if (!selected.remove(id)) {
            selected.add(id)
        }
        // Writing this value also stores it in the SavedStateHandle under KEY_SELECTED.
        _selectedIds.value = selected
    }

    fun createOrder(payType: Int) {
        // Ignores repeat calls while a request is in flight.
        if (_loading.value == true) return
        val objectType = savedStateHandle.get<String>(KEY_OBJECT_TYPE).orEmpty()
        val objectId = savedStateHandle.get<String>(KEY_OBJECT_ID).orEmpty()
        val productId = savedStateHandle.get<String>(KEY_PRODUCT_ID).orEmpty()
        val selected = getSelectedPlatforms()
        if (objectType.isBlank() || objectId.isBlank() || productId.isBlank()) {
            _errorMessage.value = "订单信息不完整，请刷新后重试"
            return
        }
        if (selected.isEmpty()) {
            _errorMessage.value = "请选择可发行的平台"
            return
        }
        // A null price counts as -1, so any selected platform without a price blocks the order.
        if (selected.any { (it.price ?: -1) < 0 }) {
            _errorMessage.value = "请选择可发行的平台"
            return
        }
        _loading.value = true
        viewModelScope.launch {
            val result = safeRequest {
                // Ids are sent comma-joined in platforms order, e.g. "a,c".
                ApiUtil.getPublishProductApi().createPublishOrder2(
                    objectType = objectType,
                    objectId = objectId,
                    productId = productId,
                    platforms = selected.joinToString(",") { it.id.orEmpty() },
                    payChannel = if (payType == 0) "wechat" else "ali"
                )
            }
            // Cleared before either outcome is published, so observers see loading false first.
            _loading.value = false
            when (result) {
                is NetworkResult.Success -> {
                    _payment.value = Payment(
                        order = result.data,
                        payType = payType
                    )
                }

                is NetworkResult.Error -> {
                    _errorMessage.value = result.message
                }
            }
        }
    }

    /**
     * The caller must put the JSON list and the three order ids under these keys before creating
     * the ViewModel.
     */
    private companion object {
        const val KEY_PLATFORMS = "publish_more_platforms"
        const val KEY_SELECTED = "publish_more_selected"
        const val KEY_OBJECT_TYPE = "publish_more_object_type"
        const val KEY_OBJECT_ID = "publish_more_object_id"
        const val KEY_PRODUCT_ID = "publish_more_product_id"
    }
}
