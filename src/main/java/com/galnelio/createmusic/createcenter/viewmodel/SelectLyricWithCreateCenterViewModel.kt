package com.galnelio.createmusic.createcenter.viewmodel

import androidx.lifecycle.MutableLiveData

import com.galnelio.createmusic.base.viewmodel.BaseViewModel
import com.galnelio.createmusic.home.model.LyricThemeModel

class SelectLyricWithCreateCenterViewModel : BaseViewModel() {
    /**
     * 歌词主题
     */
    val lyricThemes = MutableLiveData<MutableList<LyricThemeModel>?>()

}
