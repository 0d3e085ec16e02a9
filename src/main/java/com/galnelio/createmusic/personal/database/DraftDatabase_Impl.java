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
public final class DraftDatabase_Impl extends DraftDatabase {
    public static final int OPEN_MARKER;

    public volatile DraftDao_Impl _draftDao;

    public volatile SongDraftDao_Impl _songDraftDao;

    public volatile LyricDraftDao_Impl _lyricDraftDao;

    static {
        OPEN_MARKER = 0;
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new DraftDatabase_Impl$1(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only draft is tracked. A table used by any of the three DAOs must be listed here, or its
        // observers are never invalidated.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "draft");
    }

    @Override
    public final void clearAllTables() {
        // false matches the schema, which has no foreign keys to defer while clearing.
        super.performClear(false, "draft");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // One shared empty list, since none of the three DAOs needs type converters.
        final List converters = Collections.EMPTY_LIST;
        _typeConvertersMap.put(DraftDao.class, converters);
        _typeConvertersMap.put(SongDraftDao.class, converters);
        _typeConvertersMap.put(LyricDraftDao.class, converters);
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    @Override
    public final DraftDao getDraftDao() {
        // The volatile field plus the locked recheck yield one DAO per database when threads race.
        // The two getters below repeat the pattern.
        if (_draftDao != null) {
            return _draftDao;
        } else {
            synchronized(this) {
                if(_draftDao == null) {
                    _draftDao = new DraftDao_Impl(this);
                }
                return _draftDao;
            }
        }
    }

    @Override
    public final SongDraftDao getSongDraftDao() {
        if (_songDraftDao != null) {
            return _songDraftDao;
        } else {
            synchronized(this) {
                if(_songDraftDao == null) {
                    _songDraftDao = new SongDraftDao_Impl(this);
                }
                return _songDraftDao;
            }
        }
    }

    @Override
    public final LyricDraftDao getLyricDraftDao() {
        if (_lyricDraftDao != null) {
            return _lyricDraftDao;
        } else {
            synchronized(this) {
                if(_lyricDraftDao == null) {
                    _lyricDraftDao = new LyricDraftDao_Impl(this);
                }
                return _lyricDraftDao;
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
