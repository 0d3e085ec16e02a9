/*
 * Loads work pages for the shared list base, switching on listType between the offline list and
 * the session user's works, optionally narrowed by a third argument. It also holds callbacks that
 * write single-work responses into workInfo.
 */
package com.galnelio.createmusic.common.viewmodel

import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.common.model.WorkModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class CommonMyselfWorkListViewModel : BaseListViewModel<WorkModel>() {

    var listType: Int? = -1
    val workInfo = MutableLiveData<Any?>()

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        // 3 loads offline works, 5 passes 1 and 6 passes 2 as the extra argument, and every other
        // value, including the default -1 and null, uses the two-argument call.
        if (listType == 3) {
            ApiUtil.getWorkApi().getOfflineWorkList(page).observe(owner, observer as Observer<Any?>)
        } else if (listType == 5) {
            ApiUtil.getWorkApi().getWorkListByUserId(page, UserSessionManager.getInstance().getUserId(), 1)
                .observe(owner, observer as Observer<Any?>)
        } else if (listType == 6) {
            ApiUtil.getWorkApi().getWorkListByUserId(page, UserSessionManager.getInstance().getUserId(), 2)
                .observe(owner, observer as Observer<Any?>)
        } else {
            ApiUtil.getWorkApi()
                .getWorkListByUserId(page, UserSessionManager.getInstance().getUserId()).observe(owner, observer as Observer<Any?>)
        }
    }

    /**
     * Writes the data field of an ApiResponse into workInfo on success; a payload of any other
     * type throws at the cast.
     */
    class GetWorkInfo1(private val viewModel: CommonMyselfWorkListViewModel) :
        BaseObserverCallBack<Any?>() {
        override fun onSuccess(data: Any?) {
            val apiResponse = data as ApiResponse<*>
            viewModel.workInfo.value = apiResponse.data
        }
    }

    class RecoveryWork1 :
        BaseObserverCallBack<Any?>() {
        override fun onSuccess(data: Any?) {
            val apiResponse = data as ApiResponse<*>
        }
    }

}
