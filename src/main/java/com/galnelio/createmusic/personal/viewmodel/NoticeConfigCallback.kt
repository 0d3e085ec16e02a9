package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

internal class NoticeConfigCallback(private val viewModel: NoticeSettingViewModel) :
    BaseObserverCallBack<ApiResponse<Any>>() {
    override fun onSuccess(data: ApiResponse<Any>) {
        // Only the payload is published; the response wrapper is dropped.
        viewModel.noticeConfig.value = data.data
    }
}
