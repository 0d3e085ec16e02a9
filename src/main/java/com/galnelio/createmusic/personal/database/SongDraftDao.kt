/*
 * Room queries for the song_draft table: list all drafts newest createTime first, or delete one by
 * id.
 */
package com.galnelio.createmusic.personal.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SongDraftDao {

    @Query("SELECT * FROM song_draft ORDER BY createTime DESC")
    suspend fun getAllSongDrafts(): List<SongDraftDBModel>

    @Query("DELETE FROM song_draft WHERE id = :id")
    suspend fun deleteSongDraft(id: Long)
}
