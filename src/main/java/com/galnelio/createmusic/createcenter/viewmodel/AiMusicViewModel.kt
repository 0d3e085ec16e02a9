package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class AiMusicViewModel : BaseViewModel() {

    companion object

    /**
     * Every slot is typed Any and none is written here, so each observer must know what its writer
     * posts.
     */
    val liveData1: MutableLiveData<Any> = MutableLiveData<Any>()
    val liveData2 = MutableLiveData<Any>()
    val liveData3 = MutableLiveData<Any>()
    val liveData3_1 = MutableLiveData<Any>()
    val liveData3_2 = MutableLiveData<Any>()
    val liveData4 = MutableLiveData<Any>()
    val liveData4_1 = MutableLiveData<Any>()
    val liveData4_2 = MutableLiveData<Any>()
    val liveData5 = MutableLiveData<Any>()

}
