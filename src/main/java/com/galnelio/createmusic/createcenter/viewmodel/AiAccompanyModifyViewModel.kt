/*
 * Lets the user edit an accompaniment's title and cover through the accompany API, and publishes
 * each result to LiveData that the screen observes. requestPreIdAndToken fetches a pre-id and
 * token for a model id into preIdAndToken. modifyAccompany sends the edit and posts the returned
 * AccompanyModel to accompany. Both requests are observed through the view model's lifecycleOwner.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.song.model.PreIdAndTokenModel

class AiAccompanyModifyViewModel: BaseViewModel() {

    val accompany = MutableLiveData<AccompanyModel>()
    val preIdAndToken = MutableLiveData<PreIdAndTokenModel>()

    fun requestPreIdAndToken(modelId : String?) {
        ApiUtil.getAccompanyApi().getCoverToken(modelId)
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<PreIdAndTokenModel>>() {
                override fun onSuccess(response: ApiResponse<PreIdAndTokenModel>?) {
                    // If the response is null the posted value is null too, so observers of
                    // preIdAndToken and accompany must handle null.
                    preIdAndToken.value = response?.data
                }
            }))
    }

    fun modifyAccompany(id : String?, title : String, cover : String) {
        ApiUtil.getAccompanyApi().updateAccompany(id, title, cover).
        observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AccompanyModel>>() {
            override fun onSuccess(response: ApiResponse<AccompanyModel>?) {
                accompany.value = response?.data
            }
        }))
    }

}
