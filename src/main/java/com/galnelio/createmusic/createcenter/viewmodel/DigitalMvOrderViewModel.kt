/*
 * Drives the digital MV order screen. It loads the MV products and a notice text, creates a
 * payment order and fetches a pick token for uploads. Each request observes a LiveData from
 * ApiUtil, bound to owner. Its callback writes the response data into one of the public LiveData
 * fields that the screen watches. createPublishOrder chooses the WechatOrderModel order call or
 * the AliOrderModel order call by payType, and either path sets publishFailed when it fails.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.song.model.PreIdAndTokenModel
import com.galnelio.createmusic.pay.model.AliOrderModel
import com.galnelio.createmusic.pay.model.WechatOrderModel
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.DigitalMvProductModel
import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DigitalMvOrderViewModel : BaseViewModel() {

    /**
     * Holds the product list, published after its first entry has been marked selected.
     */
    val productList: MutableLiveData<*> = MutableLiveData<Any?>()

    val textContent: MutableLiveData<*> = MutableLiveData<Any?>()

    val publishOrderResult: MutableLiveData<*> = MutableLiveData<Any?>()

    /**
     * Unlike the star-projected fields, this one is typed. Either order path's onFail sets it to
     * true, and nothing here resets it, so each failure reaches observers as another true.
     */
    val publishFailed: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Holds the PreIdAndTokenModel returned by getCommonPickToken.
     */
    val pickToken: MutableLiveData<*> = MutableLiveData<Any?>()

    val aliOrderResult: MutableLiveData<*> = MutableLiveData<Any?>()

    internal class PersonalMvProductListCallback(private val viewModel: DigitalMvOrderViewModel) :
        BaseObserverCallBack<ApiResponse<BaseListModel<DigitalMvProductModel>>>() {
        // The model is changed in place before the value is set, so the selection is already
        // present on the first emission. An empty list is still published, with nothing selected.
        override fun onSuccess(response: ApiResponse<BaseListModel<DigitalMvProductModel>>) {
            // Preselects the first product, if there is one.
            response.data.list.firstOrNull()?.isSelect = true
            (viewModel.productList as MutableLiveData<Any?>).value = response.data.list
        }
    }

    internal class TextContentCallback(private val viewModel: DigitalMvOrderViewModel) :
        BaseObserverCallBack<ApiResponse<TextContentModel>>() {
        /**
         * Only the content string is published, not the whole TextContentModel.
         */
        override fun onSuccess(response: ApiResponse<TextContentModel>) {
            (viewModel.textContent as MutableLiveData<Any?>).value =
                response.data.content
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getPersonalMvProductList() {
        // Each call wraps a fresh callback around this view model, so repeated calls each post to
        // productList when their responses arrive.
        ApiUtil.getOrderApi().getPersonalMvProductList()
            .observe(owner, BaseObserver(PersonalMvProductListCallback(this)) as BaseObserver<Any?>)
    }

    /** Loads the text config under [keyId] (the notice "digitalMVNotice2" of this screen). */
    @Suppress("UNCHECKED_CAST")
    fun getTextContent(keyId: String) {
        ApiUtil.getActivityApi().getTextContent(keyId)
            .observe(owner, BaseObserver(TextContentCallback(this)) as BaseObserver<Any?>)
    }

    /**
     * objectId is always sent with the fixed type "work". A payType of 0 selects
     * createPersonalMvOrder, and any other value, e.g. 1, selects createPersonalMvAliOrder.
     */
    fun createPublishOrder(payType: Int, objectId: String, productId: String, mode: String, zip: String) {
        if (payType == 0) {
            ApiUtil.getOrderApi().createPersonalMvOrder(objectId, "work", productId, mode, zip).observe(
                owner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<WechatOrderModel>>() {
                    override fun onSuccess(response: ApiResponse<WechatOrderModel>) {
                        (publishOrderResult as MutableLiveData<Any?>).value = response.data
                    }

                    override fun onFail(code: Int, msg: String?) {
                        // super.onFail runs first, so the base handling of code and msg still
                        // happens before the screen is told.
                        super.onFail(code, msg)
                        (publishFailed as MutableLiveData<Boolean>).value = true
                    }
                })
            )
        } else {
            ApiUtil.getOrderApi().createPersonalMvAliOrder(objectId, "work", productId, mode, zip).observe(
                owner,
                BaseObserver(object : BaseObserverCallBack<ApiResponse<AliOrderModel>>() {
                    // The two order paths report success on different fields, so the screen must
                    // watch both publishOrderResult and aliOrderResult.
                    override fun onSuccess(response: ApiResponse<AliOrderModel>) {
                        (aliOrderResult as MutableLiveData<Any?>).value = response.data
                    }

                    override fun onFail(code: Int, msg: String?) {
                        super.onFail(code, msg)
                        (publishFailed as MutableLiveData<Boolean>).value = true
                    }
                })
            )
        }
    }

    /**
     * No onFail is overridden, so a failed token request leaves pickToken unchanged.
     */
    fun getCommonPickToken() {
        ApiUtil.getUploadApi().getCommonPickToken().observe(
            owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                override fun onSuccess(response: ApiResponse<PreIdAndTokenModel>) {
                    (pickToken as MutableLiveData<Any?>).value = response.data
                }
            })
        )
    }
}
