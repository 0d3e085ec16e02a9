/*
 * Holds a product and an order for the detail screen: getPersonalSunoProduct fills
 * personalSunoProduct through PersonalSunoProductCallBack, and wechatOrder is set by
 * CreatePersonalSunoWechatOrderCallback1 and 2.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.PersonalSunoProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.pay.model.WechatOrderModel

class AiCustomMusicDetailViewModel : BaseViewModel() {


    /**
     * Holds null when an order response carries no data.
     */
    val wechatOrder = MutableLiveData<WechatOrderModel?>()
    val personalSunoProduct = MutableLiveData<PersonalSunoProductModel?>()

    fun getPersonalSunoProduct() {
        ApiUtil.getOrderApi().getPersonalSunoProduct().observe(owner, BaseObserver(PersonalSunoProductCallBack(this)))
    }
}
