/*
 * Network callback that, on success, stores the response's data payload in the history view
 * model's memo LiveData.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

class AddMemoCallback(private val viewModel: AiMusicHistoryViewModel) : BaseObserverCallBack<Any?>() {

    override fun onSuccess(data: Any?) {
        val result = data as ApiResponse<Any?>
        viewModel.memo.value = result.data
    }
}
