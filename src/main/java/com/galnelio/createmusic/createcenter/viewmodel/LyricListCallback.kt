/*
 * Puts a successful lyric-list response into the view model's lyricList LiveData, so screens
 * observing SelectLyricByAccompanyViewModel see the new lyrics.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.basemodel.LyricModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class LyricListCallback(private val viewModel: SelectLyricByAccompanyViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<LyricModel>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<LyricModel>>) {
        // A null or empty list keeps the previous value instead of clearing it.
        if (!data.data.list.isNullOrEmpty()) {
            viewModel.lyricList.value = data.data.list
        }
    }
}
