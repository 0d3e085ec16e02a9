/*
 * Callback type for a response carrying an AiMusicModel. It overrides only the success handler and
 * leaves failure to BaseObserverCallBack.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 获取Suno作品数据回调
 */
internal class SunoWorkCallback : BaseObserverCallBack<ApiResponse<com.galnelio.createmusic.createcenter.model.AiMusicModel>>() {
    override fun onSuccess(data: ApiResponse<com.galnelio.createmusic.createcenter.model.AiMusicModel>) {
        throw NullPointerException()
    }

}
