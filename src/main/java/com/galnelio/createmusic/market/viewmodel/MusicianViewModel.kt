/*
 * Loads musician product data, illustration texts, the user's musicians and licensee info, and
 * places purchase orders, publishing each outcome into LiveData holders that the UI observes.
 * Every method launches a coroutine in viewModelScope, builds a Retrofit service and wraps the
 * call in safeRequest. It then branches on NetworkResult: a Success posts the data, and an Error
 * either posts a failure marker or is ignored. Calls do not depend on each other, and the holders
 * are the only state they share.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.market.model.MusicianProductModel
import com.galnelio.createmusic.song.model.LicenseeUserModel
import com.galnelio.createmusic.newnetwork.RetrofitHelper
import com.galnelio.createmusic.newnetwork.api.ProductApi
import com.galnelio.createmusic.newnetwork.api.TextApi
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.newnetwork.safeRequest

import kotlinx.coroutines.launch

class MusicianViewModel : BaseViewModel() {
    
    /**
     * Most holders are typed Any?, so observers must cast to the expected response type.
     */
    val textContent = MutableLiveData<Any?>()
    val douyinTextContent = MutableLiveData<Any?>()
    /**
     * Set only on a successful load, so a failed request leaves any earlier product in place.
     */
    val musicianProduct = MutableLiveData<MusicianProductModel?>()
    val wechatOrderResult = MutableLiveData<Any?>()
    /**
     * Both order branches post true here on error, and nothing in this class resets it to false.
     */
    val orderFailed = MutableLiveData<Boolean>()
    /**
     * On error this is posted null, so observers must treat null as a failed load rather than an
     * empty list.
     */
    val userMusicians = MutableLiveData<Any?>()
    val aliOrderResult = MutableLiveData<Any?>()
    @JvmField
    val licensee = MutableLiveData<LicenseeUserModel?>()

    /** The work chosen for certification; cleared when the user removes it. */
    @JvmField val selectedWork = MutableLiveData<Any?>()

    
    /**
     * A null objectId or objectType is sent as an empty string, so the server never receives null.
     * A successful order goes to aliOrderResult or wechatOrderResult depending on payType, and a
     * failure from either branch goes to orderFailed.
     */
    fun createOrder(payType: Int, platForm: Int, productId: String, objectId: String?, objectType: String?) {
        // payType 1 places an Alipay order, any other value a WeChat Pay order
        if (payType == 1) {
            viewModelScope.launch {
                when (val result = safeRequest {
                    RetrofitHelper.createService(ProductApi::class.java)
                        .createMusicianAliOrder(productId, platForm, objectId ?: "", objectType ?: "")
                }) {
                    is NetworkResult.Success -> {
                        // postValue hands the value to the main thread asynchronously, so several
                        // rapid posts may reach observers as only the last one.
                        aliOrderResult.postValue(result.data)
                    }
                    is NetworkResult.Error -> {
                        orderFailed.postValue(true)
                    }
                }
            }
            // Without this return the second launch would also run and place a second order for
            // the same product.
            return
        }
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(ProductApi::class.java)
                    .createMusicianOrder(productId, platForm, objectId ?: "", objectType ?: "")
            }) {
                is NetworkResult.Success -> {
                    wechatOrderResult.postValue(result.data)
                }
                is NetworkResult.Error -> {
                    orderFailed.postValue(true)
                }
            }
        }
    }
    
    /**
     * Errors are swallowed, so douyinTextContent keeps its previous value, which is null before
     * any success.
     */
    fun loadDouyinTextContent() {
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(TextApi::class.java)
                    .getTextContent("musicianDouyinIllustration")
            }) {
                is NetworkResult.Success -> {
                    douyinTextContent.postValue(result.data.content)
                }
                is NetworkResult.Error -> {
                }
            }
        }
    }
    
    /**
     * The API takes objectId and objectType before platForm, an order that differs from this
     * method's own parameters. Null ids are sent as empty strings.
     */
    fun loadMusicianProduct(platForm: Int, objectId: String?, objectType: String?) {
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(ProductApi::class.java)
                    .getMusicianProduct(objectId ?: "", objectType ?: "", platForm)
            }) {
                is NetworkResult.Success -> {
                    musicianProduct.postValue(result.data)
                }
                is NetworkResult.Error -> {
                }
            }
        }
    }
    
    /**
     * Same flow as loadDouyinTextContent, but it requests the "musicianIllustration" key and posts
     * only the response's content field.
     */
    fun loadTextContent() {
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(TextApi::class.java)
                    .getTextContent("musicianIllustration")
            }) {
                is NetworkResult.Success -> {
                    textContent.postValue(result.data.content)
                }
                is NetworkResult.Error -> {
                }
            }
        }
    }
    
    fun loadUserMusicians() {
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(UserApi::class.java)
                    .getUserMusicians()
            }) {
                is NetworkResult.Success -> {
                    userMusicians.postValue(result.data)
                }
                is NetworkResult.Error -> {
                    userMusicians.postValue(null)
                }
            }
        }
    }

    /**
     * On error licensee keeps its previous value, so observers cannot tell a failure apart from a
     * request that is still pending.
     */
    fun getLicensee() {
        viewModelScope.launch {
            when (val result = safeRequest {
                RetrofitHelper.createService(UserApi::class.java)
                    .getLicensee()
            }) {
                is NetworkResult.Success -> {
                    licensee.postValue(result.data)
                }
                is NetworkResult.Error -> {
                }
            }
        }
    }

    companion object
}
