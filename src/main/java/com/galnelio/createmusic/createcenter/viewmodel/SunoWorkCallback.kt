package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 获取Suno作品数据回调
 */
internal class SunoWorkCallback : BaseObserverCallBack<ApiResponse<SunoWorkBean>>() {
    override fun onSuccess(data: ApiResponse<SunoWorkBean>) {
        throw NullPointerException()
    }

}
