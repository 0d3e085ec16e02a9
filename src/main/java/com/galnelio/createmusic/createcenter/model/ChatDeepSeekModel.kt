/*
 * Represents one chat message. The companion's factories pair each message type with its role and
 * stamp the creation time, so callers get consistent role and type combinations.
 */
package com.galnelio.createmusic.createcenter.model

import java.io.Serializable

class ChatDeepSeekModel(
    var content: String,
    val role: String
) : Serializable {
    /**
     * Epoch milliseconds set by the factories; it stays zero when the constructor is called
     * directly.
     */
    var time = 0L
    var type = 0
    /**
     * The factories set neither title nor lyrics, so both stay empty until assigned.
     */
    var title = ""
    var lyrics = ""

    companion object {
        const val ROLE_USER = "user"
        const val ROLE_SYSTEM = "system"
        const val TYPE_USER = 0
        const val TYPE_AI_LYRIC = 1
        const val TYPE_AI_DESCRIBE = 2

        fun createUserModel(content: String): ChatDeepSeekModel {
            val model = ChatDeepSeekModel(content, ROLE_USER)
            model.type = TYPE_USER
            model.time = System.currentTimeMillis()
            return model
        }

        /**
         * Both AI factories use ROLE_SYSTEM and differ only in type.
         */
        fun createAiLyricModel(content: String): ChatDeepSeekModel {
            val model = ChatDeepSeekModel(content, ROLE_SYSTEM)
            model.type = TYPE_AI_LYRIC
            model.time = System.currentTimeMillis()
            return model
        }

        fun createAiDescribeModel(content: String): ChatDeepSeekModel {
            val model = ChatDeepSeekModel(content, ROLE_SYSTEM)
            model.type = TYPE_AI_DESCRIBE
            model.time = System.currentTimeMillis()
            return model
        }
    }
}
