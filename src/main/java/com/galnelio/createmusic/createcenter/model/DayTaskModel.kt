package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 每日任务
class DayTaskModel(
    @SerializedName("Title")
    val title: String, //任务名称

    @SerializedName("SubTitle")
    val subTitle: String? = null, //任务副标题

    @SerializedName("Type")
    val type: Int, //任务类型

    @SerializedName("NeedScore")
    val needScore: Int, //积分获取上限

    @SerializedName("CurrentScore")
    val currentScore: Int, //当前积分

    @SerializedName("IsFinish")
    val isFinish: Boolean, //是否该任务已完成

    @SerializedName("JumpUrl")
    val jumpUrl: String,

    @SerializedName("Icon")
    val icon: String//	任务icon
) : Serializable
