package com.galnelio.createmusic.market.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.base.viewmodel.BaseListModel

/**
 * Accompaniments of one tag in the personal accompaniment shop.
 */
class PersonalAccompanyListViewModel : BaseListViewModel<AccompanyModel>() {

    /** Set from the page's "key_genre" argument before the first load. */
    var genre: AccompanyGenreModel? = null

    /**
     * Receives a page number and an observer from BaseListViewModel and requests that page for the
     * current genre. The observer is cast to the list response type. While genre is null, the id
     * argument is null, and the other arguments are fixed at null, 0 and 0.
     */
    override fun loadData(page: Int, observer: BaseObserver<*>) {
        @Suppress("UNCHECKED_CAST")
        ApiUtil.getAccompanyApi().getAccompanyList(page, genre?.id, null, 0, 0)
            .observe(owner, observer as BaseObserver<ApiResponse<BaseListModel<AccompanyModel>>>)
    }
}
