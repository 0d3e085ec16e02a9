package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.createcenter.model.TextTaskCenterModel

/**
 * Holds task center state; each field is filled by its matching callback class.
 */
class TaskCenterViewModel : BaseViewModel() {
    val dailyTaskInfo = MutableLiveData<Any>()
    val taskCenterText = MutableLiveData<TextTaskCenterModel>()
    val awardResult = MutableLiveData<Any>()
}
