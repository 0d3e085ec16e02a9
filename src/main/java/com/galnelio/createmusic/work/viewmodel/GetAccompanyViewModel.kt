package com.galnelio.createmusic.work.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.createcenter.model.AiMusicAccompanyProductModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * Shared state for the accompaniment screen; each LiveData here is filled by its matching
 * callback.
 */
class GetAccompanyViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<UserModel>()
    val accompanyProductLiveData = MutableLiveData<AiMusicAccompanyProductModel>()
    val workInfoLiveData = MutableLiveData<AiQuickResultListModel.AiQuickResultModel>()
    val sunoWorkLiveData = MutableLiveData<SunoWorkModel>()
    val buyResultLiveData = MutableLiveData<Boolean>()

    /**
     * The activity goes to BuyProductCallback so a failed purchase can open a dialog in it; the
     * request is observed through owner.
     */
    fun buyProduct(activity: FragmentActivity, productId: String, type: String?, objectType: String) {
        ApiUtil.getOrderApi().buyProduct(productId, type, objectType)
            .observe(owner, BaseObserver(BuyProductCallback(this, activity)))
    }

}
