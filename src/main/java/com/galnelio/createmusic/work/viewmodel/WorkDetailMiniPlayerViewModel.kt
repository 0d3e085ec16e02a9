/*
 * Holds two observable values, a work's info and a playing flag, both empty until something posts
 * to them.
 */
package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.common.model.WorkInfoModel

class WorkDetailMiniPlayerViewModel: BaseViewModel() {

    var workInfo: MutableLiveData<WorkInfoModel> = MutableLiveData()
    var isPlaying: MutableLiveData<Boolean> = MutableLiveData()
}
