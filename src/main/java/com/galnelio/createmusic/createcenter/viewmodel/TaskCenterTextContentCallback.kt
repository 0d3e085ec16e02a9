/*
 * Handles a text config response whose content field is itself a JSON string. That string is
 * parsed with the shared Gson instance into TextTaskCenterModel, and the parsed object is stored
 * in taskCenterText.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.createcenter.model.TextTaskCenterModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken

class TaskCenterTextContentCallback(val viewModel: TaskCenterViewModel) :
    BaseObserverCallBack<ApiResponse<TextContentModel>>() {
    override fun onSuccess(data: ApiResponse<TextContentModel>) {
        val content = data.data.content
        // The TypeToken gives Gson the full target type to build.
        val type = object : TypeToken<TextTaskCenterModel>() {}.type
        val result = GsonUtil.getGson().fromJson<TextTaskCenterModel>(content, type)
        viewModel.taskCenterText.value = result
    }
}
