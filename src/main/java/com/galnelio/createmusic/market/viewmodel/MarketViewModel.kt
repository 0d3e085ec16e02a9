/*
 * Fetches the accompaniment list and the invite-singer list through ApiUtil and publishes each
 * result into its own LiveData for the UI to observe. Each load method starts one request observed
 * with the owner from BaseViewModel, and only the success callback writes a value, so on failure
 * the LiveData keeps its previous content.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.lyric.model.InviteSingerModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class MarketViewModel : BaseViewModel() {

    val inviteSingers = MutableLiveData<List<InviteSingerModel>>()
    val accompanies = MutableLiveData<List<AccompanyModel>>()

    /**
     * 获取伴奏列表
     */
    fun loadAccompanies() {
        // The arguments are fixed values, so every call requests the same list; what each argument
        // means is defined by the API.
        ApiUtil.getAccompanyApi().getAccompanyList(0, "", null, 0, 0).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyModel>>>() {

            override fun onSuccess(data: ApiResponse<BaseListModel<AccompanyModel>>) {
                accompanies.value = data.data.list
            }
        }))
    }

    /**
     * 获取邀请演唱者列表
     */
    fun loadInviteSingers() {
        ApiUtil.getUserApi().getSingerList(0).observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<InviteSingerModel>>>() {

            override fun onSuccess(data: ApiResponse<BaseListModel<InviteSingerModel>>) {
                inviteSingers.value = data.data.list
            }
        }))
    }
}
