package com.galnelio.createmusic.personal.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `lyric_draft` table, read by LyricDraftDao.
 */
@Entity(tableName = "lyric_draft")
data class LyricDraftDBModel(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val title: String,
    val content: String,
    val style: String,
    val vocal: String,
    val emotion: String,
    val songName: String,
    val createTime: Long,
)
