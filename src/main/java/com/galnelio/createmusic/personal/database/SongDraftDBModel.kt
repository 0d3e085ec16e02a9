package com.galnelio.createmusic.personal.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the `song_draft` table, read by SongDraftDao.
 */
@Entity(tableName = "song_draft")
data class SongDraftDBModel(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val taskId: String,
    val songId: String,
    val songName: String,
    val title: String,
    val content: String,
    val style: String,
    val vocal: String,
    val emotion: String,
    val publicState: Int,
    val coverUrl: String,
    val musicUrl: String,
    val createTime: Long,
)
