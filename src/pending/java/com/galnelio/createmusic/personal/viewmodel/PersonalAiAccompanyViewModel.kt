/*
 * Pages through AI accompaniment entries filtered by keyword. It also fetches a single entry by id
 * into accompanyData.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class PersonalAiAccompanyViewModel : BaseListViewModel<AccompanyModel>() {

    /**
     * Read on every page request. Set it before the list reloads so all pages share the same
     * filter.
     */
    var keyword = ""

    val accompanyData: MutableLiveData<AccompanyModel> = MutableLiveData()

    fun loadAccompany(id: String) {
        ApiUtil.getAccompanyApi().getAccompany(id).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
            // Only success updates accompanyData. A failed request leaves the previous entry in
            // place.
            override fun onSuccess(t: ApiResponse<AccompanyModel>) {
                accompanyData.value = t.data
            }
        }))
    }

    override fun requestData(pageIndex: Int, observer: BaseObserver<ApiResponse<BaseListModel<AccompanyModel>>>) {
        // The page index and the current keyword go straight into the request, and the
        // base-supplied observer receives the paged result.
        ApiUtil.getAccompanyApi().getAiAccompanyList(pageIndex, keyword).observe(lifecycleOwner, observer)
    }

}
