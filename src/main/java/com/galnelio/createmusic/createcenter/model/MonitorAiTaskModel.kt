/*
 * Tracks one AI generation task by id and status, together with its user and accompaniment, and
 * the status is read against the companion codes.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.basemodel.UserModel
import com.galnelio.createmusic.basemodel.song.AccompanyModel

import java.io.Serializable

//任务的监听model
class MonitorAiTaskModel(
    val id: String,
    val status: Int,
    val user: UserModel,
    val accompany: AccompanyModel
) : Serializable {
    /**
     * Only the two pre-generation states use negative codes, while 0, 1 and 2 follow generation's
     * progress.
     */
    companion object {
        //未生成的准备生成
        const val STATUS_READY = -1

        //生成中
        const val STATUS_STREAMING = -2

        //生成进行中
        const val STATUS_PROGRESSING = 0

        //生成成功
        const val STATUS_FINISH = 1

        //生成失败
        const val STATUS_FAIL = 2
    }
}
