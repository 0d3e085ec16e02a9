/*
 * Holds the single process-wide Room database for notices (version 2, with NoticeModel as its only
 * entity), built lazily on the first getInstance call.
 */
package com.galnelio.createmusic.personal.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;

@Database(entities = NoticeModel.class, version = 2)
public abstract class NoticeDatabase extends RoomDatabase {
    public static NoticeDatabase instance;

    public abstract NoticeDao noticeDao();

    public static NoticeDatabase getInstance() {
        if (instance == null) {
            // The lock is taken only while instance is null. The second check stops two racing
            // threads from each building a database.
            synchronized (NoticeDatabase.class) {
                if (instance == null) {
                    // With fallbackToDestructiveMigration, opening a file at a version with no
                    // migration drops and recreates the tables, losing the stored notices.
                    instance = Room.databaseBuilder(CTMApplication.instance, NoticeDatabase.class, "newNotice.db").fallbackToDestructiveMigration().build();
                }
            }
        }
        return instance;
    }
}
