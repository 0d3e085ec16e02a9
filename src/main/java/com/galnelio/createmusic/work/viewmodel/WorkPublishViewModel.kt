package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Contribute holds the raw response data from the contribute request.
 */
class WorkPublishViewModel : BaseViewModel() {

    val contribute = MutableLiveData<Any>()
}
