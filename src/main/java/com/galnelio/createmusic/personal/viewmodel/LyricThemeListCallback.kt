package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/** Publishes the theme list of lyric/getLyricThemeList (an empty list when the data is missing). */
class LyricThemeListCallback(val viewModel: UploadLocalWorkLyricViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<LyricThemeModel>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<LyricThemeModel>>) {
        viewModel.lyricThemes.value = data.data?.list ?: emptyList<LyricThemeModel>()
    }
}
