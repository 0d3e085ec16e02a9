/*
 * Backs the gift dialog. Each method starts a gift or user API call, observes it with the view
 * model's owner and hands the result to a callback that writes one of the LiveData fields. Loads
 * fill giftList, bagGiftList, giftRankList and userInfo. Buying a gift or sending a bag gift ends
 * with its callback refreshing userInfo, and sending a bag gift also reloads the bag list. The
 * list fields are typed Any? because the callbacks store an untyped list.
 */
package com.galnelio.createmusic.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.gift.model.GiftBagModel
import com.galnelio.createmusic.gift.model.GiftModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class GiftDialogViewModel : BaseViewModel() {

    /**
     * JvmName renames the getter so it does not clash with the getUserInfo() method, which would
     * otherwise have the same JVM signature.
     */
    @get:JvmName("getUserInfoData")
    val userInfo = MutableLiveData<UserInfo2Model?>()
    val giftList = MutableLiveData<Any?>()
    val bagGiftList = MutableLiveData<Any?>()
    val giftRankList = MutableLiveData<Any?>()

    fun buyGift(userId: String, toUserId: String, gift: GiftModel, count: Int) {
        ApiUtil.getGiftApi().buyGift(userId, toUserId, gift.id, count).observe(
            owner,
            BaseObserver(BuyGiftCallBack(userId, toUserId, this))
        )
    }

    fun sendBagGift(userId: String, toUserId: String, giftBag: GiftBagModel, count: Int) {
        ApiUtil.getGiftApi().sendBagGift(userId, toUserId, giftBag.id, count).observe(
            owner,
            BaseObserver(SendBagGiftCallBack(userId, toUserId, this))
        )
    }

    /** The signed-in user's info as last loaded (balance shown in the dialog). */
    var curUserInfo: UserInfo2Model? = null

    fun getGiftList() {
        ApiUtil.getGiftApi().getGiftList(0).observe(owner, BaseObserver(GetGiftListCallBack(this)))
    }

    fun getBagGiftList() {
        ApiUtil.getGiftApi().getBagGiftList(0).observe(owner, BaseObserver(GetBagGiftListCallBack(this)))
    }

    fun getGiftRankList(objectType: String?, objectId: String?) {
        // Rank results go to giftRankList; a null type or id is passed to the API as given.
        ApiUtil.getGiftApi().getGiftRankList(objectType, objectId, 0).observe(owner, BaseObserver(GetGiftRankListCallBack(this)))
    }

    /**
     * Sends a shop gift to the object (work, song or lyric) the dialog was opened for; the API's
     * first two arguments are the object type and id.
     */
    fun buyGift2(objectType: String?, objectId: String?, gift: GiftModel, count: Int) {
        // A null type or id becomes an empty string before it reaches buyGift.
        buyGift(objectType.orEmpty(), objectId.orEmpty(), gift, count)
    }

    fun sendBagGift2(objectType: String?, objectId: String?, giftBag: GiftBagModel, count: Int) {
        sendBagGift(objectType.orEmpty(), objectId.orEmpty(), giftBag, count)
    }

    fun getUserInfo(){
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi()).observe(owner, BaseObserver(GetUserInfoCallBack(this)))
    }

}
