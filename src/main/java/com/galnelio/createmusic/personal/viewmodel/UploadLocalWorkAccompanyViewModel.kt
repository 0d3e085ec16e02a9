/*
 * Extends the local-work upload ViewModel with a genre list. getGenreList asks the accompaniment
 * API for genres with the request bound to owner, and publishes the result in genreList for the
 * genre picker.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.home.model.AccompanyGenreModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 上传本地伴奏 ViewModel: the default cover (downloaded to a local file, as for a local work) and
 * the genre list the genre picker offers.
 */
class UploadLocalWorkAccompanyViewModel : UploadLocalWorkViewModel() {

    /**
     * Holds no value until the first successful reply.
     */
    val genreList = MutableLiveData<List<AccompanyGenreModel>>()

    /** accompany/getGenreList without exclusive genres. */
    fun getGenreList() {
        // Bound to owner, so delivery follows that owner's lifecycle. Only onSuccess is
        // overridden, so on failure genreList keeps its previous value.
        ApiUtil.getAccompanyApi().getGenreList(0).observe(
            owner,
            BaseObserver(object : BaseObserverCallBack<ApiResponse<BaseListModel<AccompanyGenreModel>>>() {
                override fun onSuccess(data: ApiResponse<BaseListModel<AccompanyGenreModel>>) {
                    // A reply without data posts an empty list rather than null, so observers can
                    // bind it directly.
                    genreList.value = data.data?.list ?: emptyList()
                }
            })
        )
    }
}
