package com.galnelio.createmusic.personal.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Leaving id at 0 lets Room generate the key on insert, so new rows need no id.
 */
@Entity(tableName = "aiMusicChat")
class AiMusicChatModel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val json: String // 存储 JSON 数据
) :Serializable
