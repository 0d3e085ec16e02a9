/*
 * Room queries for the lyric_draft table: list all drafts newest createTime first, or delete one
 * by id.
 */
package com.galnelio.createmusic.personal.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface LyricDraftDao {
    @Query("SELECT * FROM lyric_draft ORDER BY createTime DESC")
    suspend fun getAllLyricDrafts(): List<LyricDraftDBModel>

    @Query("DELETE FROM lyric_draft WHERE id = :id")
    suspend fun deleteLyricDraft(id: Long)
}
