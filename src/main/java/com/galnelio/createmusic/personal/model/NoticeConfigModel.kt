package com.galnelio.createmusic.personal.model

import java.io.Serializable

/**
 * 获取开关通知配置信息
 */
class NoticeConfigModel(
    val at: Int
) : Serializable {

}
