package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

/**
 * Contribute holds the raw response data from the contribute request.
 */
class WorkPublishViewModel : BaseViewModel() {

    val contribute = MutableLiveData<Any>()

    /**
     * Asks whether the user may submit this work to the contribution library (list type 0 for
     * recorded works).
     */
    fun getContribute() {
        ApiUtil.getWorkApi().getSubmitRight(0)
            .observe(lifecycleOwner, BaseObserver(WorkPublishContributeCallback(this)))
    }
}
