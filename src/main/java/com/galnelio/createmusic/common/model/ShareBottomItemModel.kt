/*
 * Holds one selectable item: a fixed type code, plus a display name, an icon value and hot and VIP
 * flags that stay mutable after creation.
 */
package com.galnelio.createmusic.common.model

class ShareBottomItemModel(
    val type: Int,
    var name: String,
    var icon: Int,
    var isHot: Boolean = false,
    var isVip: Boolean = false,
) {
    /**
     * Type codes are consecutive integers from 0 to 14, but type is a plain Int, so nothing limits
     * it to these values.
     */
    companion object {
        //导出
        const val TYPE_EXPORT = 0

        //权益说明
        const val TYPE_ACCOMPANY_RIGHTS = 1

        //伴奏剪裁
        const val TYPE_ACCOMPANY_TAILOR = 2

        //收藏
        const val TYPE_COLLECT = 3

        //编辑歌词
        const val TYPE_MODIFY_INFORMATION = 4

        //删除
        const val TYPE_DELETE = 5

        //举报
        const val TYPE_REPORT = 6

        //复制歌词
        const val TYPE_COPY = 7

        //复制链接
        const val TYPE_COPYRIGHT = 8

        //邀请
        const val TYPE_INVITE_SINGER = 9

        //私密
        const val TYPE_PRIVACY = 10
        //置顶

        const val TYPE_IS_TOP = 11

        //歌曲发布
        const val TYPE_PUBLISH = 12

        //副歌微调
        const val TYPE_TUNE_FIX  = 13

        //歌曲修改
        const val TYPE_WORK_MODIFY  = 14




    }
}
