/*
 * Success callback for a notice-config request: it writes the response payload into the given
 * NoticeSettingViewModel's noticeConfig, where that view model's observers pick it up.
 */
package com.galnelio.createmusic.personal.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.personal.model.NoticeConfigModel

internal class NoticeConfigCallback(private val viewModel: NoticeSettingViewModel) :
    BaseObserverCallBack<ApiResponse<NoticeConfigModel>>() {
    override fun onSuccess(data: ApiResponse<NoticeConfigModel>) {
        viewModel.noticeConfig.value = data.data
    }
}
