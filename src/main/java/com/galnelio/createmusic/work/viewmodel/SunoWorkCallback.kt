/*
 * Puts the work fetched by GetAccompanyViewModel.getSunoWork into sunoWorkLiveData. A missing body
 * posts null, which the nullable LiveData type allows.
 */
package com.galnelio.createmusic.work.viewmodel

import com.galnelio.createmusic.createcenter.model.AiMusicModel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class SunoWorkCallback(private val model: GetAccompanyViewModel) : BaseObserverCallBack<ApiResponse<AiMusicModel>>() {
    override fun onSuccess(data: ApiResponse<AiMusicModel>) {
        model.sunoWorkLiveData.value = data.data
    }

}
