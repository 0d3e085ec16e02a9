/*
 * Room database holding only WorkDraftEntity at schema version 1. It is exposed as one lazily
 * built instance for the whole process, and its DAO comes from workDraftDao().
 */
package com.galnelio.createmusic.work.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [WorkDraftEntity::class], version = 1, exportSchema = false)
abstract class WorkDraftDatabase : RoomDatabase() {
    abstract fun workDraftDao(): WorkDraftDao


    companion object {
        @Volatile
        private var instance: WorkDraftDatabase? = null

        /** One shared database on "workDraft.db", built on first use. */
        @JvmStatic
        fun getDatabase(context: Context): WorkDraftDatabase {
            // The fast path reads the volatile field without locking. The second null check inside
            // synchronized stops two threads from each building a database.
            instance?.let { return it }
            return synchronized(this) {
                // applicationContext keeps the singleton from holding the activity that first
                // asked.
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    WorkDraftDatabase::class.java,
                    "workDraft.db"
                )
                    .build()
                    .also { instance = it }
            }
        }

        @JvmStatic
        fun getInstance(context: Context): WorkDraftDatabase = getDatabase(context)

    }
}
