/*
 * Turns two differently shaped sources, an AI music record and a work info record, into one flat
 * data class so video export code can accept either. The two factories copy fields across and
 * differ only in where each field is read from and how the lyric list is built.
 */
package com.galnelio.createmusic.createcenter.model

import com.galnelio.createmusic.common.model.LyricScrollModel
import com.galnelio.createmusic.common.model.WorkInfo2Model

/**
 * 视频导出通用数据模型
 * 可由 AI Music 或作品信息构建
 */
data class VideoExportData(
    val id: String,
    val title: String,
    val videoUrl: String,
    val audioUrl: String,
    val cover: String,
    val lyricList: List<LyricScrollModel>,
    val userName: String,
    val isLandscape: Boolean
) {
    companion object {
        /**
         * Lyrics are built by passing the record's lyric and data fields to
         * LyricScrollModel.getLyrics.
         */
        fun fromAiMusic(aiMusic: AiMusicModel): VideoExportData {
            return VideoExportData(
                id = aiMusic.id,
                title = aiMusic.title,
                videoUrl = aiMusic.video,
                audioUrl = aiMusic.audio,
                cover = aiMusic.cover,
                lyricList = LyricScrollModel.getLyrics(aiMusic.lyric, aiMusic.data),
                userName = aiMusic.user.nickName,
                isLandscape = aiMusic.isLandscape
            )
        }

        /**
         * Every field except id is read from the nested work object, and lyrics are built from the
         * whole WorkInfo2Model.
         */
        fun fromWorkInfo(workInfo: WorkInfo2Model): VideoExportData {
            return VideoExportData(
                id = workInfo.id,
                title = workInfo.work.title,
                videoUrl = workInfo.work.videoUrl,
                audioUrl = workInfo.work.url,
                cover = workInfo.work.cover,
                lyricList = LyricScrollModel.getLyrics(workInfo),
                userName = workInfo.work.user.nickName,
                isLandscape = workInfo.work.isLandscape
            )
        }
    }
}
