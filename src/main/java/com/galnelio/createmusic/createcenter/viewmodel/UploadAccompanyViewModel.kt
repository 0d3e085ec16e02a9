package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Shared state for accompaniment upload; networkError is set only by the pre-id and token
 * callback.
 */
class UploadAccompanyViewModel : BaseViewModel() {
    val defaultCover = MutableLiveData<String>()
    val genreList = MutableLiveData<Any>()
    val preIdAndToken = MutableLiveData<Any>()
    val networkError = MutableLiveData<Boolean>()
}
