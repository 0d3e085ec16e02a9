package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class LyricThemeListCallback(val viewModel: UploadLocalWorkLyricViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<*>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<*>>) {
        // Only the list is published. The cast throws if data.data is null or not a BaseListModel.
        viewModel.lyricThemes.value = (data.data as BaseListModel<*>).list
    }
}
