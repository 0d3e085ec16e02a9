/*
 * Holds one generated song as a serializable record: its task and work ids, text, media paths,
 * creation parameters, publishing flags and optional singer, topics and accompaniment. Companion
 * constants give meaning to the integer status, type and creatingMethod fields and to the model
 * version strings. showCreatingMethod maps creatingMethod to a Chinese display label. isSelect is
 * mutable selection state kept outside the constructor.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.basemodel.TopicModel
import com.galnelio.createmusic.basemodel.UserModel
import java.io.Serializable

/**
 * Only workId and isSelect can change after construction. Being Serializable lets an instance be
 * passed whole, which under Java serialization also requires the nested UserModel, InputInfoModel,
 * ServerSunoSingerModel and TopicModel values to be serializable.
 */
class AiMusicModel(
    val id: String,
    val taskId: String, // 任务id
    val title: String, // 歌曲名称
    val tags: String, // 歌曲标签
    val lyric: String, // 歌词
    val user: UserModel, // 歌曲拥有者
    var workId: String, // 作品id
    val createTime: String, // 生成时间
    val status: Int, // 详情见下面常量
    val type: Int, // 类型
    val cover: String, // 封面
    val audio: String, // 音频文件路径
    val video: String, // 视频文件
    val streamUrl: String, // 试听文件路径
    val duration: Int, // 时长
    val inputInfo: InputInfoModel?, // 创作时的筛选条件等参数
    val data: String? = "", // 当前taskId下获取到的全部歌曲
    val isReplace: Boolean, // 是否替换
    val creatingMethod: Int, // 细化创作方式
    val model: String? = "", // 模型版本
    val memo: String, // 说明
    val hasVideo: Boolean, // 是否已经生成视频
    val isLandscape: Boolean, // 横版&竖版
    val singer: ServerSunoSingerModel? = null, // 歌手
    val topics: List<TopicModel>? = null,  // 参与话题
    val copyrightProductIds: List<String> = emptyList(),  // 版权id列表
    val isPublished: Boolean = false,  // 是否发布作品
    val accompanyId: String? = null // 伴奏id
) : Serializable {

    companion object {
        // 创作中
        const val STATUS_CREATING = -2

        // 试听
        const val STATUS_STREAM = -1

        // 文件
        const val STATUS_FILE = 0

        // 主题创作
        const val TYPE_THEME = 0

        // 歌词创作
        const val TYPE_LYRIC = 1

        // 照片创作
        const val TYPE_PHOTO = 2

        // 新年热梗创作
        const val TYPE_NEW_YEAR = 6

        // 热歌reMix创作
        const val TYPE_HOT_SONG_REMIX = 7

        // v1 模型
        const val MODEL_SUNO = "v1"
        const val MODEL_TIANGONG = "v2" // 天宫模型

        // 局部修改
        const val CREATING_METHOD_REPLACE = 101

        // 续写
        const val CREATING_METHOD_EXTEND = 102

        // 音频参考
        const val CREATING_METHOD_REFER = 103

        // 裁剪
        const val CREATING_METHOD_CLIP = 104

        // 瑕疵修复
        const val CREATING_METHOD_FLAWS = 106
    }

    /**
     * It is declared in the body rather than the constructor, so every new instance starts with it
     * false.
     */
    var isSelect: Boolean = false

    // 创作方式
    val showCreatingMethod: String
        get() {
            // Any value without a matching constant, for example 0 or 105, falls through to else
            // and gives an empty string.
            return when (creatingMethod) {
                CREATING_METHOD_REPLACE -> {
                    "局部修改"
                }
                CREATING_METHOD_EXTEND -> {
                    "续写"
                }
                CREATING_METHOD_CLIP -> {
                    "裁剪"
                }
                CREATING_METHOD_REFER -> {
                    "音频参考"
                }
                CREATING_METHOD_FLAWS -> {
                    "瑕疵修复"
                }
                else -> {
                    ""
                }
            }
        }
}
