/*
 * Network callback that adds one locally built theme to the server's theme list and then publishes
 * the combined list to the view model's lyricThemes.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.base.viewmodel.BaseListModel
import com.galnelio.createmusic.home.model.LyricThemeModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class GetLyricThemeListCallback(val viewModel: SelectLyricWithCreateCenterViewModel) :
    BaseObserverCallBack<ApiResponse<BaseListModel<LyricThemeModel>>>() {
    override fun onSuccess(data: ApiResponse<BaseListModel<LyricThemeModel>>) {
        val myThemeModel = LyricThemeModel()
        myThemeModel.id = "-1"
        myThemeModel.text = "我的"
        // Inserting at index 0 changes the response list in place, so the local theme with id "-1"
        // is always the first entry, before every server theme.
        data.data.list.add(0, myThemeModel)
        viewModel.lyricThemes.value = data.data.list
    }
}
