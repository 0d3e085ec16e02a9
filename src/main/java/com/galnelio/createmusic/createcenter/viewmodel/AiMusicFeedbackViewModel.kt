package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Holds the outcome of a report submission so the screen can observe it.
 */
class AiMusicFeedbackViewModel : BaseViewModel() {

    /**
     * Set to true only on success; failures show a toast and leave this unchanged.
     */
    val reportResult = MutableLiveData<Boolean?>()

}
