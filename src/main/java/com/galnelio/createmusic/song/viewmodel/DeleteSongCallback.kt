/*
 * Sets the song view model's deleteResult to true when the delete request succeeds, without
 * reading the response body.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DeleteSongCallback(private val viewModel: ShareSongViewModel)  : BaseObserverCallBack<ApiResponse<Any?>>() {

    override fun onSuccess(data: ApiResponse<Any?>) {
        viewModel.deleteResult.value = true
    }
}
