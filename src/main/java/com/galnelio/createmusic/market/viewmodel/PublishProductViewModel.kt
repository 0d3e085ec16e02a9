/*
 * Drives a product-publishing screen: it loads the products and platforms, prices a chosen
 * combination, creates a WeChat Pay or Alipay order and fetches licensee data. Each operation
 * launches a coroutine in viewModelScope, wraps the API call in safeRequest, and turns the
 * NetworkResult into a sealed state that is published through LiveData. Price requests are tracked
 * in priceJob, so a newer request or clearPriceState supersedes an older one. Page, order and
 * licensee calls are not cancelled, so overlapping calls each post their result when they finish.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.home.fragment.HomeTabDataSupplier
import com.galnelio.createmusic.market.model.PlatformModel
import com.galnelio.createmusic.market.model.PublishOrderV2PriceModel
import com.galnelio.createmusic.market.model.PublishProductV2Model
import com.galnelio.createmusic.newnetwork.api.PublishProductApi
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PublishProductViewModel : BaseViewModel()  {

    @Suppress("UNCHECKED_CAST")
    private val publishApi by lazy(HomeTabDataSupplier(15) as () -> PublishProductApi)

    @Suppress("UNCHECKED_CAST")
    private val userApi by lazy(HomeTabDataSupplier(16) as () -> UserApi)

    private val _pageState = MutableLiveData<PageState>()
    val pageState: LiveData<PageState> = _pageState

    private val _orderState = MutableLiveData<OrderState>()
    val orderState: LiveData<OrderState> = _orderState

    /**
     * Starts as Idle, while page and order state start with no value, so their observers receive
     * nothing until the first call.
     */
    private val _priceState = MutableLiveData<PriceState>(PriceState.Idle)
    val priceState: LiveData<PriceState> = _priceState

    private val _licenseeLiveData = MutableLiveData<Any?>()
    val licensee: LiveData<Any?> = _licenseeLiveData

    /**
     * The most recent price coroutine, kept so that the next price call or clearPriceState can
     * cancel it.
     */
    private var priceJob: Job? = null

    /** Drops any pending price request and shows no price. */
    fun clearPriceState() {
        priceJob?.cancel()
        _priceState.value = PriceState.Idle
    }

    fun calculatePrice(objectType: String, objectId: String, productId: String, platforms: String?) {
        // Cancel any previous in-flight price request
        priceJob?.cancel()
        // Loading is set synchronously before the launch, so observers see it at once even though
        // the request runs later.
        _priceState.value = PriceState.Loading
        priceJob = viewModelScope.launch {
            val result = safeRequest {
                publishApi.getPublishOrderPrice(objectType, objectId, productId, platforms)
            }
            // If this job was cancelled while the request ran, this throws and stops here. For
            // example, if call A is followed by call B and A's response arrives late, A's stale
            // price never overwrites B's Loading or a later Idle.
            ensureActive()
            _priceState.value = when (result) {
                is NetworkResult.Success -> PriceState.Success(result.data)
                is NetworkResult.Error -> PriceState.Error(result.message)
            }
        }
    }

    fun createOrder(payType: Int, objectType: String, objectId: String, productId: String, platformIds: String){
        _orderState.value = OrderState.Loading
        viewModelScope.launch {
            // A payType of 0 selects WeChat Pay; any other value, such as 1 or 2, selects Alipay,
            // both for the channel string and for which response field is read below.
            val payChannel = if (payType == 0) "wechat" else "ali"
            val result = safeRequest {
                publishApi.createPublishOrder2(objectType, objectId, productId, platformIds, payChannel)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val data = result.data
                    if (payType == 0) {
                        val wechatPay = data.wechatPay
                        // A success response without WeChat parameters becomes an Error state, and
                        // return@launch skips emitting an order.
                        if (wechatPay == null) {
                            _orderState.value = OrderState.Error("微信支付参数异常，请稍后重试")
                            return@launch
                        }
                        val wechatOrderModel = WechatOrderModel().apply {
                            orderId = data.orderId
                            wechatModel = wechatPay
                        }
                        _orderState.value = OrderState.Wechat(wechatOrderModel)
                    } else {
                        val aliOrderStr = data.aliOrderStr
                        // An Alipay string that is null, empty or only whitespace counts as a
                        // failure.
                        if (aliOrderStr.isNullOrBlank()) {
                            _orderState.value = OrderState.Error("支付宝支付参数异常，请稍后重试")
                            return@launch
                        }
                        val aliOrderModel = AliOrderModel().apply {
                            orderId = data.orderId
                            orderStr = aliOrderStr
                        }
                        _orderState.value = OrderState.Ali(aliOrderModel)
                    }
                }
                is NetworkResult.Error -> {
                    _orderState.value = OrderState.Error(result.message)
                }
            }
        }
    }

    fun loadPage(publishType: Int, objectType: String, objectId: String) {
        _pageState.value = PageState.Loading
        viewModelScope.launch {
            // The requests run one after another: the platform list is requested only if the
            // product list succeeded, so a product failure makes a single call and reports its own
            // message.
            val productResult = safeRequest {
                publishApi.getPublishProductListV2(objectType, objectId, publishType)
            }
            if (productResult is NetworkResult.Error) {
                _pageState.value = PageState.Error(productResult.message)
                return@launch
            }

            val platformResult = safeRequest {
                publishApi.getPublishPlatformList(objectId)
            }
            if (platformResult is NetworkResult.Error) {
                _pageState.value = PageState.Error(platformResult.message)
                return@launch
            }

            // Both results must be Success here, because each Error branch above has already
            // returned.
            val products = (productResult as NetworkResult.Success).data.list
            // A null platform list becomes empty; the product list is used as returned.
            val platforms = (platformResult as NetworkResult.Success).data.list ?: emptyList()
            // Every platform starts out selected
            platforms.forEach { it.isSelect = true }
            // Only the product count decides Empty; with products but no platforms the state is
            // still Content.
            _pageState.value = if (products.isEmpty()) {
                PageState.Empty
            } else {
                PageState.Content(products, platforms)
            }
        }
    }

    fun getLicensee() {
        viewModelScope.launch {
            val result = safeRequest {
                userApi.getLicensee()
            }

            // Errors are ignored, so the licensee keeps its previous value and no loading or error
            // state is posted.
            if (result is NetworkResult.Success) {
                _licenseeLiveData.value = result.data
            }
        }
    }


    sealed interface PageState {
        data object Loading : PageState
        data object Empty : PageState
        data class Content(
            val products: List<PublishProductV2Model>,
            val platforms: List<PlatformModel>,
        ) : PageState

        data class Error(val message: String) : PageState
    }

    /**
     * Idle means no price is shown and differs from Loading, which means a request is in flight.
     */
    sealed interface PriceState {
        data object Idle : PriceState
        data object Loading : PriceState
        data class Success(val price: PublishOrderV2PriceModel) : PriceState
        data class Error(val message: String) : PriceState
    }

    /**
     * Wechat and Ali each carry the order id together with the payment data for their channel.
     */
    sealed interface OrderState {
        data object Loading : OrderState
        data class Wechat(val order: WechatOrderModel) : OrderState
        data class Ali(val order: AliOrderModel) : OrderState
        data class Error(val message: String) : OrderState
    }

}
