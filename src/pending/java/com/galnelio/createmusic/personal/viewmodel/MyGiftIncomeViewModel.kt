/*
 * Drives the gift income list. requestData pages through gift records. onDataLoaded marks the
 * first record with status 1 and the first record with any other status, so the screen can show
 * one group header for each. The two first-flags carry across pages and are reset only on a
 * refresh. firstStatus reports whether the top record of page 0 has status 1. refresh also reloads
 * userInfo, and loadAccount fills account separately.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.pay.model.UserAccountModel
import com.galnelio.createmusic.personal.model.UserGiftRecordModel

class MyGiftIncomeViewModel : BaseListViewModel<UserGiftRecordModel>() {

    /**
     * Each flag stays true until a record of its kind has been marked. They persist between pages
     * so a later page cannot mark a second header.
     */
    var firstExchangeable: Boolean = true
    var firstUnExchangeable: Boolean = true

    val userInfo: MutableLiveData<UserInfo2Model> = MutableLiveData()

    val account : MutableLiveData<UserAccountModel> = MutableLiveData()

    /**
     * Reloads the user info every time the list refreshes, after the base refresh has run.
     */
    override fun refresh() {
        super.refresh()

        loadUserInfo()
    }

    val firstStatus : MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Example: a refresh with statuses [1, 2, 1, 2] sets showExChange on index 0 and
     * showUnExChange on index 1, and sets false on the rest. If the next page starts with status
     * 1, that record also gets false because the flag is already cleared.
     */
    override fun onDataLoaded(data: MutableList<UserGiftRecordModel>, isRefresh: Boolean) {
        if (isRefresh) {
            firstExchangeable = true
            firstUnExchangeable = true
        }

        for (i in data.indices) {
            val item = data[i]

            // 首页第一条记录的状态
            if (currentPage == 0 && i == 0) {
                if (item.status == 1) {
                    firstStatus.value = true
                }
                else {
                    firstStatus.value = false
                }
            }

            if (item.status == 1) {
                if (firstExchangeable) {
                    firstExchangeable = false
                    item.showExChange = true
                }
                else {
                    item.showExChange = false
                }
            }
            else {
                if (firstUnExchangeable) {
                    firstUnExchangeable = false
                    item.showUnExChange = true
                }
                else {
                    item.showUnExChange = false
                }
            }
        }
    }

    fun loadAccount() {
        // Only success is handled here. On failure, account keeps its last value, and only the
        // default BaseObserverCallBack handling runs.
        ApiUtil.getGiftApi().getUserAccount().observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<UserAccountModel>>() {
            override fun onSuccess(it: ApiResponse<UserAccountModel>) {
                account.value = it.data
            }
        }))
    }

    fun loadUserInfo() {
        ApiUtil.getUserApi().getUserInfo(UserSessionManager.getInstance().getUserId()).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<UserInfo2Model>>() {
            override fun onSuccess(it: ApiResponse<UserInfo2Model>) {
                userInfo.value = it.data
            }
        }))
    }

    override fun requestData(pageIndex: Int, observer: BaseObserver<ApiResponse<BaseListModel<UserGiftRecordModel>>>) {
        ApiUtil.getGiftApi().getGiftRecordList(pageIndex).observe(lifecycleOwner, observer)
    }

}
