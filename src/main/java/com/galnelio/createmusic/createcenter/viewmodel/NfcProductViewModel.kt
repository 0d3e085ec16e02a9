package com.galnelio.createmusic.createcenter.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.createcenter.model.NfcProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.model.WechatOrderModel

/**
 * Its LiveData fields are filled by PublishOrderCallback and PersonalMvProductListCallback.
 */
class NfcProductViewModel : BaseViewModel() {

    // NFC私人MV产品详情
    val personalMvProduct = MutableLiveData<NfcProductModel?>()

    // 创建订单结果
    val publishOrderResult = MutableLiveData<WechatOrderModel>()

    // 创建订单失败
    val publishOrderFailed = MutableLiveData<Boolean>()

    private var product: NfcProductModel? = null
    private var objectId = ""
    private var objectType = ""

    /** Loads the NFC key ring product; the order starts only from createOrder. */
    fun getPersonalMvProductList() {
        ApiUtil.getOrderApi().getNFCKeyRingProductList().observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<BaseListModel<NfcProductModel>>>() {
                override fun onSuccess(data: ApiResponse<BaseListModel<NfcProductModel>>) {
                    product = data.data.list?.firstOrNull()
                }
            }))
    }

    /** Starts the order of the loaded product for the given work. */
    fun createOrder(objectId: String, objectType: String) {
        this.objectId = objectId
        this.objectType = objectType
        personalMvProduct.value = product ?: return
    }

    /**
     * Creates the WeChat order of [product] for the work; PublishOrderCallback reports it and the
     * order is handed to WeChat pay. The launcher belongs to the screen (address page result).
     */
    fun publishOrder(activity: Activity, product: NfcProductModel?, launcher: ActivityResultLauncher<Intent>) {
        if (product == null) return
        ApiUtil.getOrderApi().createPersonalMvOrder(objectId, objectType, product.id, "nfc", "")
            .observe(owner, BaseObserver(PublishOrderCallback(this)))
    }

    fun clearPersonalMvProduct() {
        personalMvProduct.value = null
    }
}
