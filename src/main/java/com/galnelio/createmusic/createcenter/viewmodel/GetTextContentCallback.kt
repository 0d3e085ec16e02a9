/*
 * Turns the success payload's content text into a list of strings.
 */
package com.galnelio.createmusic.createcenter.viewmodel

import com.galnelio.createmusic.createcenter.model.TextContentModel
import com.galnelio.createmusic.network.api.BaseObserverCallBack
import com.galnelio.createmusic.network.bean.ApiResponse
import com.galnelio.createmusic.utils.GsonUtil
import com.google.gson.reflect.TypeToken

// 获取文本内容并解析为字符串列表
class GetTextContentCallback : BaseObserverCallBack<ApiResponse<*>>() {
    override fun onSuccess(data: ApiResponse<*>) {
        // Throws if data.data is null or of another type.
        val jsonText = (data.data as TextContentModel).content
        // The TypeToken subclass keeps List<String> past erasure for Gson; content ["a","b"]
        // parses to two strings.
        val type = object : TypeToken<List<String>>() {}.type
        val contentList = GsonUtil.getGson().fromJson<List<String>>(jsonText, type)
        throw NullPointerException()
    }
}
