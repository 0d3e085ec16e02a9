/*
 * Pages through accompaniment records and lets the user collect one of them. The base list view
 * model calls loadData with a page number and its own observer. collectAccompany sends a collect
 * request and, on success, shows a toast and posts the item's list position.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.weight.CTMToast

class AiAccompanyRecordListViewModel: BaseListViewModel<AccompanyModel>() {

    // 收藏成功之后的位置信息
    val collectedPosition = MutableLiveData<Int>()

    @Suppress("UNCHECKED_CAST")
    override fun loadData(page: Int,  observer: BaseObserver<*>) {
        // The cast is unchecked because of type erasure, so a mismatched observer type is not
        // caught here but fails later, when data reaches it.
        ApiUtil.getAccompanyApi().getAccompanyRecordList(page).observe(lifecycleOwner, observer as BaseObserver<ApiResponse<BaseListModel<AccompanyModel>>>)
    }

    fun collectAccompany(accompanyId : String, position: Int) {
        ApiUtil.getAccompanyApi().recordAccompany(accompanyId).observe(lifecycleOwner,
            BaseObserver(object : BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
                override fun onSuccess(response: ApiResponse<AccompanyModel>?) {
                    CTMToast.show("收录成功，稍后可到个人主页查看")
                    // Observers get the position passed in by the caller, not one from the
                    // response, so it must match the row's current index.
                    collectedPosition.value = position
                }
            })
        )
    }
}
