/*
 * Fetches the accompaniment tags on each getTagList call and publishes them through tagList for
 * the tab page to observe.
 */
package com.galnelio.createmusic.market.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * The personal accompaniment shop's tabs: one per accompaniment tag.
 */
class PersonalAccompanyTabViewModel : BaseViewModel() {

    /**
     * Holds the last fetched tags; in this class, only a successful response writes it, so it
     * stays unset until one arrives.
     */
    val tagList = MutableLiveData<List<AccompanyGenreModel>>()

    fun getTagList() {
        ApiUtil.getAccompanyApi().getTagList().observe(owner, BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyGenreModel>>>() {
            override fun onSuccess(data: ApiResponse<BaseListModel<AccompanyGenreModel>>) {
                // Missing data or a missing list becomes an empty list, so observers get a
                // non-null list even when the server sends none.
                tagList.value = data.data?.list.orEmpty()
            }
        }))
    }
}
