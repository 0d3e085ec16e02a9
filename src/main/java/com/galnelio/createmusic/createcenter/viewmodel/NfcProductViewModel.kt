package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Its LiveData fields are filled by PublishOrderCallback and PersonalMvProductListCallback.
 */
class NfcProductViewModel : BaseViewModel() {

    // NFC私人MV产品详情
    val personalMvProduct = MutableLiveData<PersonalMvProductBean>()

    // 创建订单结果
    val publishOrderResult = MutableLiveData<OrderResultBean>()

    // 创建订单失败
    val publishOrderFailed = MutableLiveData<Boolean>()

}
