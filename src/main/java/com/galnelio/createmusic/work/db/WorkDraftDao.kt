/*
 * Room DAO for the workDraft table. Inserting a draft whose workProjectId already exists
 * overwrites it. Deletes remove one project's rows or the whole table.
 */
package com.galnelio.createmusic.work.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WorkDraftDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE) // 当插入重复的键时替换
    suspend fun insert(draft: WorkDraftEntity)

    @Query("DELETE FROM workDraft WHERE workProjectId = :workProjectId")
    suspend fun deleteByWorkProjectId(workProjectId: String)

    @Query("SELECT * FROM workDraft")
    suspend fun getAllWorkDrafts(): List<WorkDraftEntity>

    @Query("DELETE FROM workDraft")
    suspend fun deleteAll()
}
