package com.galnelio.createmusic.createcenter.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// 日常任务
class DailyTaskInfoModel(
    @SerializedName("TaskList")
    val taskList: List<DayTaskModel>,

    @SerializedName("DayTaskList")
    val dayTaskList: List<List<DayTaskModel>>, //每天签到任务

    @SerializedName("AwardList")
    val awardList: List<AwardModel>,

    @SerializedName("TomorrowAwardInfo")
    val tomorrowAwardInfo: String, //	明天可得奖励

    @SerializedName("TodayAwardInfo")
    val todayAwardInfo: String,

    @SerializedName("IsFinishTodayTask")
    val isFinishTodayTask: Boolean, //是否完成今日任务

    @SerializedName("IsReceivedAward")
    val isReceivedAward: Boolean, //是否获取今日奖励
    @SerializedName("ComboNum")
    val comboNum: Int,

    @SerializedName("TodayDayNum")
    val todayDayNum: Int,

    @SerializedName("Today")
    val today: String
) : Serializable
