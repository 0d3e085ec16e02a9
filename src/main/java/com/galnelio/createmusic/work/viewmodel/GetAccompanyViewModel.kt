/*
 * Loads what the accompaniment page needs: the product, the signed-in user, a work by workId or by
 * sunoId, and a purchase. Each method fires an ApiUtil request observed with owner, and a callback
 * writes the result into one of these LiveData. No method returns a value, so results arrive only
 * through the LiveData.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.fragment.CommonUtils
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

class GetAccompanyViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserInfo2Model>()
    /**
     * BuyProductCallback reads the price from here, so this must be loaded before a buy can fail
     * with code 200200.
     */
    val accompanyProductLiveData = MutableLiveData<AiMusicAccompanyProductModel>()
    val workInfoLiveData = MutableLiveData<WorkInfo2Model?>()
    val sunoWorkLiveData = MutableLiveData<AiMusicModel?>()
    val buyResultLiveData = MutableLiveData<Boolean>()

    /** The accompaniment extraction product (price, description). */
    fun getSunoAccompanyProduct() {
        ApiUtil.getOrderApi().getSunoAccompanyProduct()
            .observe(owner, BaseObserver(SunoAccompanyProductCallback(this)))
    }

    /** The signed-in user's account (coin balance shown in the bottom bar). */
    fun getUserInfo() {
        CommonUtils.getCurrentUserInfo(ApiUtil.getUserApi())
            .observe(owner, BaseObserver(UserInfoCallback(this)))
    }

    fun getWorkInfo(workId: String) {
        ApiUtil.getWorkApi().getWorkInfo2(workId)
            .observe(owner, BaseObserver(WorkInfoCallback(this)))
    }

    fun getSunoWork(sunoId: String) {
        ApiUtil.getSunoApi().getSunoWork(sunoId)
            .observe(owner, BaseObserver(SunoWorkCallback(this)))
    }

    /**
     * The activity is passed on only so BuyProductCallback can show the coin dialog on its
     * fragment manager. buyResultLiveData gets true only when the response's isResult is true.
     */
    fun buyProduct(activity: FragmentActivity, productId: String, objectId: String, objectType: String) {
        ApiUtil.getOrderApi().buyProduct(productId, objectId, objectType)
            .observe(owner, BaseObserver(BuyProductCallback(this, activity)))
    }
}
