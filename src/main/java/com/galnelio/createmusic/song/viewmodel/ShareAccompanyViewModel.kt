package com.galnelio.createmusic.song.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Holds the outcome of deleting an accompaniment; the type is nullable, so observers must handle
 * null.
 */
class ShareAccompanyViewModel : BaseViewModel() {
    // 删除伴奏
    val deleteResult = MutableLiveData<Boolean?>()}
