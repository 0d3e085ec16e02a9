/*
 * Sets the accompaniment view model's deleteResult to true when the delete request succeeds. The
 * response payload is never read.
 */
package com.galnelio.createmusic.song.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class DeleteAccompanyCallback(val viewModel: ShareAccompanyViewModel)  : BaseObserverCallBack<ApiResponse<Any>>() {

    override fun onSuccess(data: ApiResponse<Any>?) {
        viewModel.deleteResult.value = true
    }
}
