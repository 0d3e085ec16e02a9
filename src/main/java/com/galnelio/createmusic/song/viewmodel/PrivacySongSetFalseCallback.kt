/*
 * Sets privacyResult to false once the request that makes a song public succeeds, so observers see
 * it as no longer private.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class PrivacySongSetFalseCallback(private val viewModel: ShareSongViewModel )  : BaseObserverCallBack<ApiResponse<Any?>>() {

    override fun onSuccess(data: ApiResponse<Any?>) {
        viewModel.privacyResult.value = false
    }
}
