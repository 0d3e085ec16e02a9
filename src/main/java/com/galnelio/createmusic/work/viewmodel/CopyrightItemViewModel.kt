package com.galnelio.createmusic.work.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Holds a list of open products that nothing in this class reads or writes.
 */
class CopyrightItemViewModel : BaseViewModel() {
    private val productOpenListLiveData = MutableLiveData<List<CopyProductOpenModel>>()
}
