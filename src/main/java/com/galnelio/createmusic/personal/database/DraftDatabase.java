/*
 * Room database declaration for draft.db that exposes three DAOs and one lazily built,
 * process-wide instance.
 */
package com.galnelio.createmusic.personal.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galnelio.createmusic.CTMApplication;
import com.galnelio.createmusic.personal.model.DraftModel;

/**
 * Version 1 must equal the version passed by DraftDatabase_Impl.DraftOpenDelegate. Changing DraftModel's table
 * needs a version bump and a migration.
 */
@Database(entities = {DraftModel.class}, version = 1)
public abstract class DraftDatabase extends RoomDatabase {

    public abstract DraftDao getDraftDao();

    public abstract SongDraftDao getSongDraftDao();

    public abstract LyricDraftDao getLyricDraftDao();

    public static DraftDatabase instance;

    // Lazy creation with double-checked locking: the outer test avoids locking after the first
    // build, and the inner test stops two threads from opening two Room instances on the same
    // file. The database is built with CTMApplication.instance, which must already be set.
    public static DraftDatabase getInstance() {
        if (instance == null) {
            synchronized (NoticeDatabase.class) {
                if (instance == null)
                    instance = Room
                            .databaseBuilder(CTMApplication.instance, DraftDatabase.class, "draft.db")
                            .build();
            }
        }
        return instance;
    }

}
