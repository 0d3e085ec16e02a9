/*
 * Holds the app's remote configuration as a tree of nullable, default-filled Kotlin classes whose
 * property names double as JSON keys for Gson, with @SerializedName used where a key differs from
 * the property name. The root splits into Android-specific version info and shared common
 * settings, which in turn nest launch ad, task center, pinyin, AI weight and A/B plan groups.
 * Every class implements java.io.Serializable, so the whole tree can be written with Java
 * serialization. Nothing here validates input apart from clamping the launch ad duration on read.
 */
package com.galnelio.createmusic.home.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.ranges.coerceAtLeast

/**
 * Both branches default to null, so a config with either section absent still builds and readers
 * must null-check each level.
 */
data class AppConfigModel(
    var android: AndroidType? = null,
    var commonInfo: CommonInfo? = null,
): Serializable {

    /**
     * All fields are optional strings, including the per-store flags, so comparisons against
     * values like '1' are left to callers.
     */
    data class VersionInfo(
        var version: String? = null, // 当前版本号
        var description: String? = null, // 版本说明
        var url: String? = null, // 升级链接
        var disabledVersion: String? = null, // 被禁止安装的版本号
        var disabledDescription: String? = null, // 安装被禁止版本时的说明
        var onVerXiaoMi: String? = null, // 是否支持应用内下载，设置‘1’时，app跳转至小米发布的版本地址onVerXiaoMi
        var onVerOppo: String? = null, // 是否支持应用内下载，设置‘1’时，app跳转至Oppo发布的版本地址onVerOppo
        var onVerVivo: String? = null,
        var onVerHuaWei: String? = null, // 是否支持应用内下载，设置‘1’时，app跳转至HuaWei发布的版本地址onVerHuaWei
    ): Serializable

    /**
     * A plain class rather than a data class, so it has no generated equals, copy or toString.
     */
    class LaunchAdInfo(
        var actionURL: String? = null, // 广告指向的活动地址
        duration: Int = 0, // 广告显示时长
        var id: String? = null, // 对应不同广告
        var imgURL: String? = null, // 要展示的广告图片链接
        var imgFilePath: String? = null, // 要展示的广告图片本地路径
        var interval: Float = 0f, // 广告展示间隔时差
        var isShow: Boolean = false, // 是否展示这个广告 0 否 1 是
        var type: Int = 0, // 1-海报 2-活动 3-文件
    ): Serializable {
        /**
         * The stored field keeps whatever was assigned, while every read is clamped to zero or
         * more; for example, a duration of -3 reads as 0 and 5 reads as 5.
         */
        var duration: Int = duration
            get() = field.coerceAtLeast(0)
    }

    /**
     * Keys such as "AIMusicDefaultPos", "AIUserId", "AICreatingWeights" and "ABPlan" map onto
     * lower-camel properties. "showSunoGuide" maps onto isShowSunoGuide, while other is-prefixed
     * properties keep their full names as keys.
     */
    data class CommonInfo(
        var serviceUserId: String? = null,  // 客服userid
        var isDrawLineDisabled: Boolean = false, // 用户是否限制上传上传封面：0:否 1:是
        var isShowPersonalAccompany: Boolean = false, // 个人中心是否展示伴奏作品 0 不展示 1 展示
        var taskCenterInfo: TaskCenterInfo? = null, // 任务中心相关信息
        var launchAdInfo: LaunchAdInfo? = null, // 开屏相关信息
        var groupChatCode: String? = null, // 群聊二维码
        var accompanyControl: Boolean = false, // 伴奏相关管控开关：true-禁初始化Native接口，禁止初始化AI设备和AI混音接口 false- 反之
        var isShowAI: Boolean = false, // 是否屏蔽AI   true-不展示ai相关入口以及新功能相关   false-正常展示
        var creatingHomeDefaultTab: Int = 0, // 创作首页默认tab是AI还是录制 0为录制 1为AI
        @SerializedName("AIMusicDefaultPos")
        var aiMusicDefaultPos: Int = 0, // AI音乐默认跳转的tab位置  0-推荐  1-纯音乐 2-人声
        @SerializedName("AIUserId")
        var aiUserId: String? = null, // AI用户id
        var isCloseSuno: Boolean = false, // SUNO一系列按钮是否打开   true-关闭  false-打开
        var isCloseTianGong: Boolean = false, // 天工一系列按钮是否打开   true-关闭  false-打开   默认是打开
        var isShowSunoCreateCenter: Boolean = false, // 展示suno创作中心
        var isShowAIRecord: Boolean = false, // ai翻译效果
        var receivedSunoTicketUserId: String? = null, // 接受suno消耗AI券的账号userid
        @SerializedName("showSunoGuide")
        var isShowSunoGuide: Boolean = false, // 是否展示suno生成引导
        var isSuspendSunoReplace: Boolean = false, // 是否隐藏suno部分歌手替换效果
        var isSuspendSunoReferAudio: Boolean = false, // 是否屏蔽参考音频
        var sunoCoinsExchangeRate: Int = 0, // suno币兑换比例
        var isAIMusicSelectLyric: Boolean = false, // AI伴奏是否客户选词
        var isFreeAIWork: Boolean = false, // AI作品是否免费
        var isInNewYearActivity: Boolean = false, // 是否在新年活动期间
        var newYearTopicId: String? = null, // 新年活动对应的话题id
        var isSuspendSunoSinger: Boolean = false, // 是否屏蔽suno所有翻唱效果
        var isSuspendPronunciation: Boolean = false, // 是否屏蔽单字多音
        var pinyinData: PinyinData? = null, // 单字多音资源路径
        @SerializedName("AICreatingWeights")
        var aiCreatingWeights: AICreatingWeights? = null, // ai创作权重数据
        @SerializedName("ABPlan")
        var abPlan: ABPlan? = null
    ): Serializable

    /**
     * Wraps the version info under the android key, one level below the root.
     */
    data class AndroidType(
        var versionInfo: VersionInfo? = null,
    ): Serializable

    data class TaskCenterInfo(
        var isShow: Boolean = false, // 是否展示活动
        var url: String? = null, // 任务活动地址
    ): Serializable

    data class PinyinData(
        var characterURL: String? = null, // 拼音字库地址
        var phraseURL: String? = null, // 拼音词组地址
        var pronunciationMapURL: String? = null, // 替换映射表
    ): Serializable

    /**
     * Read from the "AITicketPlan" key, defaulting to 0 when constructed without it.
     */
    data class ABPlan(
        @SerializedName("AITicketPlan")
        var aiTicketPlan: Int = 0,
    ): Serializable

    /**
     * Each weight defaults to the shared 0.5 constant when constructed in Kotlin without that
     * argument.
     */
    data class AICreatingWeights(
        var defaultAudioWeight: Float = DEFAULT_AI_CREATING_WEIGHT, // 默认音频权重
        var defaultStyleWeight: Float = DEFAULT_AI_CREATING_WEIGHT,  // 默认风格描述权重
        var defaultWeirdnessConstraint: Float = DEFAULT_AI_CREATING_WEIGHT, // 默认意象约束权重
    ): Serializable

    companion object {
        /**
         * Declared as a compile-time constant so it can serve as a default parameter value for all
         * three weights.
         */
        const val DEFAULT_AI_CREATING_WEIGHT = 0.5f
    }
}
