package com.galnelio.createmusic.work.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The version is 1 and no schema is exported; changing the entity needs a version bump and a
 * migration.
 */
@Database(entities = [WorkDraftEntity::class], version = 1, exportSchema = false)
abstract class WorkDraftDatabase : RoomDatabase() {
    abstract fun workDraftDao(): WorkDraftDao


    companion object {
        fun getDatabase(context: Context): WorkDraftDatabase {
            // The lock only serializes building; each call still creates a new database instance
            // on the same "workDraft.db" file, so callers should keep and reuse one.
            return synchronized(this) {
                Room.databaseBuilder(
                    context,
                    WorkDraftDatabase::class.java,
                    "workDraft.db"
                )
                    .build()
            }
        }

    }
}
