/*
 * Sets privacyResult to true once the request that makes a song private succeeds. The response
 * payload is ignored.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class PrivacySongSetTrueCallback(val viewModel: ShareSongViewModel)  : BaseObserverCallBack<ApiResponse<Any?>>() {

    override fun onSuccess(data: ApiResponse<Any?>) {
        viewModel.privacyResult.value = true
    }
}
