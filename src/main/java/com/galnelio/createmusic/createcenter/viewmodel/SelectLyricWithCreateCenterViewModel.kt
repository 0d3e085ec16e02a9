/*
 * View model that fetches lyric themes on request and exposes them through lyricThemes.
 * lyricThemes stays unset until a request succeeds, and each success replaces the previous list.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.network.api.BaseObserver
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class SelectLyricWithCreateCenterViewModel : BaseViewModel() {
    /**
     * 歌词主题
     */
    val lyricThemes = MutableLiveData<MutableList<LyricThemeModel>?>()

    fun getLyricThemeList() {
        ApiUtil.getLyricApi().getLyricThemeList().observe(owner, BaseObserver(
            object : BaseObserverCallBack<ApiResponse<BaseListModel<LyricThemeModel>>>() {
                override fun onSuccess(data: ApiResponse<BaseListModel<LyricThemeModel>>) {
                    // The safe call turns a null list into a null value. toMutableList copies the
                    // list, so later edits to lyricThemes leave the response untouched. No local
                    // theme is added here, unlike in GetLyricThemeListCallback.
                    lyricThemes.value = data.data.list?.toMutableList()
                }
            }))
    }

}
