package com.galnelio.createmusic.song.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver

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

    fun report(songId: String?, content: String) {
        ApiUtil.getReportApi().report(songId, "Song", content)
            .observe(owner, BaseObserver(ShareSongReportCallback()))
    }

    // isPrivate is the current state; the request switches it to the other one
    fun privacySong(songId: String?, isPrivate: Boolean) {
        if (isPrivate) {
            ApiUtil.getSongApi().publicSong(songId).observe(owner, BaseObserver(PrivacySongSetFalseCallback(this)) as BaseObserver<Any?>)
        } else {
            ApiUtil.getSongApi().privateSong(songId).observe(owner, BaseObserver(PrivacySongSetTrueCallback(this)) as BaseObserver<Any?>)
        }
    }

    // isTop is the current state; the request switches it to the other one
    fun setIsTop(songId: String?, isTop: Boolean) {
        if (isTop) {
            ApiUtil.getSongApi().unsetSongTop(songId).observe(owner, BaseObserver(SetTopFalseCallback(this)) as BaseObserver<Any?>)
        } else {
            ApiUtil.getSongApi().setSongTop(songId).observe(owner, BaseObserver(SetTopTrueCallback(this)) as BaseObserver<Any?>)
        }
    }
}
