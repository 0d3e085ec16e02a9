/*
 * Loads the AI singer list through the BaseListViewModel hooks and separately fetches the current
 * user into userInfo. loadData ignores the page number and binds the single singer request to the
 * observer it is given. onListLoaded then marks the first singer as selected, so a choice exists
 * by default.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.createcenter.model.AiSingerModel
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.network.api.BaseObserver

class SelectAiSingerViewModel : BaseListViewModel<AiSingerModel>() {

    @JvmField val userInfo = MutableLiveData<UserInfo2Model?>()

    /** Reloads the user, whose purchases decide which singers are unlocked. */
    fun getUserInfo() {
        ApiUtil.getUserApi().getUserInfo2(UserSessionManager.getInstance().userId).observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
                override fun onSuccess(data: ApiResponse<UserInfo2Model>) {
                    userInfo.value = data.data
                }
            }))
    }

    override fun onListLoaded(list: MutableList<AiSingerModel>?) {
        // A null or empty list leaves nothing selected.
        list?.getOrNull(0)?.isSelect = true
    }

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        ApiUtil.getAiApi().getAISingerList().observe(owner, observer as BaseObserver<Any?>)
    }

}
