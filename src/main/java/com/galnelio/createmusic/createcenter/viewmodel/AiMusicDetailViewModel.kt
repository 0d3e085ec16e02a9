/*
 * Loads one AI music item by id and a work's info by workId, posting each into its own LiveData.
 * The two requests are independent, so they can be issued in either order and complete separately.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.model.WorkInfo2Model
import com.galnelio.createmusic.createcenter.model.AiMusicModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class AiMusicDetailViewModel: BaseViewModel() {

    val music = MutableLiveData<AiMusicModel>()
    var workInfo = MutableLiveData<WorkInfo2Model>()

    fun loadMusic(id: String) {
        ApiUtil.getSunoApi().getSunoWork(id)
            .observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<AiMusicModel>>(){
                override fun onSuccess(data: ApiResponse<AiMusicModel>) {
                    music.value = data.data
                }
            }))
    }

    fun loadWorkInfo(workId: String?) {
        // workId may be null and is passed to getWorkInfo2 unchanged; only a successful response
        // replaces the value of workInfo.
        ApiUtil.getWorkApi().getWorkInfo2(workId).observe(lifecycleOwner, BaseObserver(object : BaseObserverCallBack<ApiResponse<WorkInfo2Model>>(){

            override fun onSuccess(data: ApiResponse<WorkInfo2Model>) {
                workInfo.value = data.data
            }
        }))
    }
}
