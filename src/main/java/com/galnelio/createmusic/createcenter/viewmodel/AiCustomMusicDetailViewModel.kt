package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

class AiCustomMusicDetailViewModel : BaseViewModel() {


    /**
     * Both fields hold raw response data, filled by the request callbacks.
     */
    val wechatOrder = MutableLiveData<Any?>()
    val personalSunoProduct = MutableLiveData<Any?>()


}
