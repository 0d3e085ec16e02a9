/*
 * Serializable topic record whose fields start with non-null defaults, except label and tags,
 * which stay null until set; the TYPE_ constants list the codes for type.
 */
package com.galnelio.createmusic.basemodel

import java.io.Serializable

class TopicModel: Serializable {

    companion object {

        /**
         * A fixed serialVersionUID keeps older serialized topics readable after compatible field
         * changes.
         */
        private const val serialVersionUID: Long = -7011404657427774809L

        const val TYPE_HOT = 1//热门话题
        const val TYPE_ACTIVITY = 2//活动话题
        const val TYPE_WEB = 3//H5
        const val TYPE_HOT_NEWS = 4//行业资讯
        const val TYPE_HOT_JOKE = 5//搞笑视频
        const val TYPE_PRESENTS = 6//赠送话题

    }

    var id: String = ""
    var text: String = ""
    var songCount: Int = 0
    var workCount: Int = 0
    var useCount: Int = 0
    /**
     * 标签
     */
    var label: List<String>? = null
    var type: Int = 0
    var tags: List<String>? = null
    var isActive: Boolean = false
    var activityInfo: String = ""
    var detailInfo: String = ""
    var cover: String = ""
    /**
     * 歌词数量
     */
    var lyricCount: Int = 0
}
