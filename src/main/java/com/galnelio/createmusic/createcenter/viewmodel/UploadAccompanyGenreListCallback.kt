/*
 * Copies the list from the genre list response into the upload view model's genreList, replacing
 * any earlier list; only the success path is overridden.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class UploadAccompanyGenreListCallback(val viewModel: UploadAccompanyViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyGenreModel>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<AccompanyGenreModel>>) {
        viewModel.genreList.value = data.data.list
    }
}
