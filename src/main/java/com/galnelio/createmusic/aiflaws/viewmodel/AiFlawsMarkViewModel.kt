/*
 * Backs a paid flaw-marking screen: it fetches flaw types, prices the selected items and places a
 * payment order, publishing each outcome through LiveData fields the UI observes. loadTypes
 * fetches once and keeps the list. loadPrice uses a version counter so only the newest request
 * updates the screen. createOrder first turns a "local" target into a server object through
 * prepareTarget, then serializes the items and calls one of two order endpoints chosen by payType.
 */
package com.galnelio.createmusic.aiflaws.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.aiflaws.helper.AiFlawsLocalWorkHelper
import com.galnelio.createmusic.aiflaws.model.AiFlawsItem
import com.galnelio.createmusic.aiflaws.model.AiFlawsObject
import com.galnelio.createmusic.aiflaws.model.AiFlawsPrice
import com.galnelio.createmusic.aiflaws.model.AiFlawsType
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.utils.GsonUtil
import kotlinx.coroutines.launch

class AiFlawsMarkViewModel : BaseViewModel() {

    val types = MutableLiveData<List<AiFlawsType>>()
    val typesError = MutableLiveData<String?>()
    val price = MutableLiveData<AiFlawsPrice>()
    val orderResult = MutableLiveData<AliOrderModel?>()
    val paymentResult = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<String?>()
    val priceLoading = MutableLiveData(false)
    val submitting = MutableLiveData(false)
    private var localTarget: AiFlawsObject? = null
    /**
     * Bumped by each loadPrice call; a coroutine applies its response only while its captured
     * version still matches, so a slow earlier request cannot overwrite a newer price or loading
     * state.
     */
    private var requestVersion = 0

    fun loadTypes() {
        // Once a non-empty list is held, later calls do nothing; an empty or failed result leaves
        // the next call free to fetch again.
        if (types.value?.isNotEmpty() == true) {
            return
        }
        viewModelScope.launch {
            when (val result = safeRequest { ApiUtil.getAIFlawsApi().getAIFlawsTypeList() }) {
                is NetworkResult.Success -> types.value = result.data.list.orEmpty()
                is NetworkResult.Error -> typesError.value = result.message
            }
        }
    }

    fun loadPrice(productId: String, items: ArrayList<AiFlawsItem>) {
        // Incremented before the empty check so that clearing the selection also invalidates any
        // request still running. Example: call one takes version 1, then an empty call takes 2,
        // and call one's late result fails the match and is dropped.
        val currentVersion = ++requestVersion
        if (items.isEmpty()) {
            price.value = AiFlawsPrice()
            priceLoading.value = false
            return
        }
        // Clears the previous total so a stale price is not shown while the new one loads.
        price.value = AiFlawsPrice()
        viewModelScope.launch {
            priceLoading.value = true
            val result = safeRequest {
                // Type ids are sent comma-joined, so items with ids 3 and 7 give "3,7".
                ApiUtil.getAIFlawsApi().getAIFlawsPrice(productId, items.joinToString(",") { it.typeId.toString() })
            }
            when (result) {
                is NetworkResult.Success -> {
                    if (currentVersion == requestVersion) {
                        price.value = result.data
                    }
                }
                is NetworkResult.Error -> {
                    if (currentVersion == requestVersion) {
                        errorMessage.value = result.message
                    }
                }
            }
            if (currentVersion == requestVersion) {
                priceLoading.value = false
            }
        }
    }

    fun createOrder(
        context: Context,
        payType: Int,
        productId: String,
        target: AiFlawsObject,
        items: ArrayList<AiFlawsItem>
    ) {
        // Ignores repeated taps while an order is in progress; the flag is cleared on every exit
        // path below.
        if (submitting.value == true) {
            return
        }
        viewModelScope.launch {
            submitting.value = true
            val preparedTarget = when (val localResult = prepareTarget(context, target)) {
                is NetworkResult.Error -> {
                    errorMessage.value = localResult.message
                    submitting.value = false
                    return@launch
                }
                is NetworkResult.Success -> localResult.data
            }
            // Each item becomes a JSON object with id, time, title and message, and the whole list
            // is sent as one array string.
            val payData = GsonUtil.getGson().toJson(items.map {
                mapOf(
                    "id" to it.typeId,
                    "time" to it.time,
                    "title" to it.title,
                    "message" to it.message
                )
            })
            // payType 1 places an "ali" order whose result goes to orderResult; any other value
            // places a "wechat" order reported through paymentResult.
            if (payType != 1) {
                val result = safeRequest {
                    ApiUtil.getAIFlawsApi().createWechatOrder("wechat", productId, preparedTarget.id, preparedTarget.objectType, payData)
                }
                when (result) {
                    is NetworkResult.Success -> paymentResult.value = result.data
                    is NetworkResult.Error -> errorMessage.value = result.message
                }
            } else {
                val result = safeRequest {
                    ApiUtil.getAIFlawsApi().createAliOrder("ali", productId, preparedTarget.id, preparedTarget.objectType, payData)
                }
                when (result) {
                    is NetworkResult.Success -> orderResult.value = result.data
                    is NetworkResult.Error -> errorMessage.value = result.message
                }
            }
            submitting.value = false
        }
    }

    /**
     * Non-local targets pass through unchanged. For a local target, the first successful creation
     * is cached in localTarget and returned on later calls, so a retry after a failed payment does
     * not create it again. A failed creation is not cached, so the next attempt calls the helper
     * again.
     */
    private suspend fun prepareTarget(context: Context, target: AiFlawsObject): NetworkResult<AiFlawsObject> {
        if (target.objectType != "local") {
            return NetworkResult.Success(target)
        }
        localTarget?.let {
            return NetworkResult.Success(it)
        }
        val result = AiFlawsLocalWorkHelper(context.applicationContext).create(target)
        if (result is NetworkResult.Success) {
            localTarget = result.data
        }
        return result
    }

    companion object
}
