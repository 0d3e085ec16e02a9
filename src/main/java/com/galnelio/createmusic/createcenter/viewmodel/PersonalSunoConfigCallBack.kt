/*
 * Stores a successful response's data, uncast and possibly null, in AiCustomMusicViewModel's
 * personalSunoConfig.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse

/**
 * 获取配置数据 请求回调
 */
class PersonalSunoConfigCallBack(val viewModel: AiCustomMusicViewModel) : BaseObserverCallBack<Any?>() {
    override fun onSuccess(o: Any?) {
        val response = o as ApiResponse<*>
        // Any type is accepted, since the field is typed Any?.
        viewModel.personalSunoConfig.value = response.data
    }
}
