package com.galnelio.createmusic.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.gift.model.GiftModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * Holds the gift dialog's results as untyped LiveData, filled by the callback classes.
 */
class GiftDialogViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<Any?>()
    val giftList = MutableLiveData<Any?>()
    val bagGiftList = MutableLiveData<Any?>()
    val giftRankList = MutableLiveData<Any?>()

    /**
     * Buying uses the catalogue gift id; on success BuyGiftCallBack refreshes user info.
     */
    fun buyGift(userId: String, toUserId: String, gift: GiftModel, count: Int) {
        ApiUtil.getGiftApi().buyGift(userId, toUserId, gift.id, count).observe(
            owner,
            BaseObserver(BuyGiftCallBack(userId, toUserId, this))
        )
    }

    /**
     * Sending from the bag uses the bag entry id rather than the gift id.
     */
    fun sendBagGift(userId: String, toUserId: String, giftBag: GiftBagModel, count: Int) {
        ApiUtil.getGiftApi().sendBagGift(userId, toUserId, giftBag.id, count).observe(
            owner,
            BaseObserver(SendBagGiftCallBack(userId, toUserId, this))
        )
    }

    /**
     * The refreshed user info ends up in userInfo through GetUserInfoCallBack.
     */
    fun getUserInfo(){
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi()).observe(owner, BaseObserver(GetUserInfoCallBack(this)))
    }

}
