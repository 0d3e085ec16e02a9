/*
 * Room access to the aiMusicChat table: insert one chat, read every chat sorted by timestamp
 * newest first, or delete all rows.
 */
package com.galnelio.createmusic.personal.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galnelio.createmusic.personal.model.AiMusicChatModel

@Dao
interface AiMusicChatDao {
    /**
     * A chat whose primary key already exists replaces the old row; the returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: AiMusicChatModel): Long

    //根据时间排序
    @Query("SELECT * FROM aiMusicChat ORDER BY timestamp DESC")
    suspend fun getAllChats(): List<AiMusicChatModel>

    @Query("DELETE FROM aiMusicChat")
    suspend fun clearAllChats()
}
