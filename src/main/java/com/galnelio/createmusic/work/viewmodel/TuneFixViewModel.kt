package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Holds the work info and tune-fix product that the callbacks below post.
 */
class TuneFixViewModel : BaseViewModel() {

    val workInfo = MutableLiveData<Any>()

    val tuneFixProduct = MutableLiveData<Any>()
}
