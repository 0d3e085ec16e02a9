/*
 * Network callback that, once a collect request succeeds, posts the lyric id it was built with to
 * the list view model's followCollectResult and ignores the response body.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class FollowCollectCallback(viewModel: SelectLyricWithCreateCenterListViewModel, _lyricId: Int) :
    BaseObserverCallBack<ApiResponse<Any>?>() {

    private val viewModel: SelectLyricWithCreateCenterListViewModel = viewModel
    private val lyricId: Int = _lyricId

    override fun onSuccess(data: ApiResponse<Any>?) {
        viewModel.followCollectResult.value = lyricId
    }
}
