package com.galnelio.createmusic.song.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel

/**
 * Each LiveData carries the new state after a successful request on the share screen.
 */
class ShareSongViewModel : BaseViewModel() {
    // 删除作品
    val deleteResult = MutableLiveData<Boolean>()
    // 更改作品可见性
    val privacyResult = MutableLiveData<Boolean>()
    // 置顶作品
    val topResult = MutableLiveData<Boolean>()
}
