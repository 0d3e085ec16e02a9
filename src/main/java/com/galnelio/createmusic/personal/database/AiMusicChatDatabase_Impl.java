package com.galnelio.createmusic.personal.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiMusicChatDatabase_Impl extends AiMusicChatDatabase {
    public static final int OPEN_MARKER;

    public volatile AiMusicChatDao_Impl _aiMusicChatDao;

    static {
        OPEN_MARKER = 0;
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new AiMusicChatDatabase_Impl$1(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, only aiMusicChat is watched. A table added later must be
        // listed here, or observers of it are never invalidated.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "aiMusicChat");
    }

    @Override
    public final void clearAllTables() {
        // false matches the schema, which declares no foreign keys to defer while clearing.
        super.performClear(false, "aiMusicChat");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // The DAO needs no type converters.
        _typeConvertersMap.put(AiMusicChatDao.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are registered.
        final Set _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public final AiMusicChatDao chatDao() {
        // The volatile field lets this unlocked read see a fully built DAO. The locked recheck
        // keeps one instance when two threads race.
        if (_aiMusicChatDao != null) {
            return _aiMusicChatDao;
        } else {
            synchronized(this) {
                if(_aiMusicChatDao == null) {
                    _aiMusicChatDao = new AiMusicChatDao_Impl(this);
                }
                return _aiMusicChatDao;
            }
        }
    }

    /**
     * Lets the open delegate (a separate class here) reach the protected Room hook.
     */
    final void initInvalidationTracker(final androidx.sqlite.SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }
}
