/*
 * Room row for workDraft: one JSON string per project, keyed by workProjectId.
 */
package com.galnelio.createmusic.work.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "workDraft")
class WorkDraftEntity(
    // 项目ID
    @PrimaryKey
    val workProjectId: String,
    // 项目的json
    val json: String
)
