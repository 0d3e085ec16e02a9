package com.galnelio.createmusic.common.analytics

import com.google.gson.annotations.SerializedName

/**
 * 埋点事件数据结构
 */
data class AnalyticsEvent(
    @SerializedName("eventType")
    val eventType: String, // "page_view" 或 "click"

    @SerializedName("pageId")
    val pageId: String, // 页面ID

    @SerializedName("source")
    val source: String?, // 模块来源标识

    @SerializedName("elementId")
    val elementId: String?, // 按钮/组件ID（click事件时必填）

    @SerializedName("eventTime")
    val eventTime: Long, // 事件时间戳（毫秒）

    @SerializedName("isNewUser")
    val isNewUser: Boolean, // 是否新用户

    @SerializedName("properties")
    val properties: Map<String, Any> // 业务自定义属性
)
