package com.galnelio.createmusic.personal.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.personal.model.AiMusicChatModel

/**
 * Any change to the entity's columns needs this version raised, or Room rejects the existing file
 * on open.
 */
@Database(
    entities = [AiMusicChatModel::class], // 数据模型类名
    version = 1 // 数据库版本号，每次变动递增
)
abstract class AiMusicChatDatabase : RoomDatabase() {
    // 提供 DAO 接口，应用通过调用该方法获取 DAO 实现类实例，用于增删改查操作。
    // Room 会根据 DAO 接口的注解（如 @Insert ...），在编译时自动生成对应的 DAO 实现类（如 AiMusicChatDao_Impl），可直接使用其中的方法操作数据库。
    abstract fun chatDao(): AiMusicChatDao // DAO 接口

    companion object {
        fun getInstance(): AiMusicChatDatabase {
            synchronized(this) {
                // A new builder and database object is created on every call; the lock only
                // serialises the building, it does not make the instance shared.
                return Room.databaseBuilder(
                    CTMApplication.getContext(),
                    AiMusicChatDatabase::class.java,
                    "aiMusicChat.db"
                )
                    .build()
            }
        }
    }
}
