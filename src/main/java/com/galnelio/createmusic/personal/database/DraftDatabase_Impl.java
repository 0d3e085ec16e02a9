/*
 * Room's concrete implementation of DraftDatabase, covering the draft, song_draft and lyric_draft
 * tables in one file. When Room opens the file, it asks createOpenDelegate for a delegate. That
 * delegate creates the three tables plus the room_master_table identity row, validates the schema,
 * and on open starts the invalidation tracker through initInvalidationTracker. Each of the three
 * DAO getters lazily builds one implementation bound to this database. The remaining overrides
 * name the tracked tables and the tables that clearAllTables empties, and report that no type
 * converters or auto-migrations are used.
 */
package com.galnelio.createmusic.personal.database;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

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

    // All three DAO fields are volatile so that the double-checked locking in their getters hands
    // other threads a fully built object.
    public volatile DraftDao_Impl _draftDao;

    public volatile SongDraftDao_Impl _songDraftDao;

    public volatile LyricDraftDao_Impl _lyricDraftDao;

    static {
        OPEN_MARKER = 0;
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new DraftOpenDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // A table used by any of the three DAOs must be listed here, or its observers are never
        // invalidated.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "draft", "song_draft", "lyric_draft");
    }

    @Override
    public final void clearAllTables() {
        // false says there are no foreign keys to handle; all three tables are emptied.
        super.performClear(false, "draft", "song_draft", "lyric_draft");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        // One empty list is shared by all three DAOs, so none of them needs a type converter.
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
        // Skips the lock once the DAO is built; the recheck under this database's monitor stops
        // two threads from creating two DAOs. The other two getters follow the same pattern and
        // share the same monitor.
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

    static class DraftOpenDelegate extends RoomOpenDelegate {
        public final DraftDatabase_Impl database;

        @Override
        public final void createAllTables(SQLiteConnection connection) {
            // The draft columns must agree with onValidateSchema: id is the primary key, type is
            // INTEGER NOT NULL, and json is TEXT that allows NULL.
            SQLite.execSQL(connection,
                    "CREATE TABLE IF NOT EXISTS `draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `json` TEXT)");
            // The tables of SongDraftDao and LyricDraftDao, with the columns of their models.
            SQLite.execSQL(connection,
                    "CREATE TABLE IF NOT EXISTS `song_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` TEXT NOT NULL, `songId` TEXT NOT NULL, `songName` TEXT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `style` TEXT NOT NULL, `vocal` TEXT NOT NULL, `emotion` TEXT NOT NULL, `publicState` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `musicUrl` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
            SQLite.execSQL(connection,
                    "CREATE TABLE IF NOT EXISTS `lyric_draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `style` TEXT NOT NULL, `vocal` TEXT NOT NULL, `emotion` TEXT NOT NULL, `songName` TEXT NOT NULL, `createTime` INTEGER NOT NULL)");
            // Room stores the schema identity hash in this table and compares it on later opens
            // with the first hash given to the delegate's constructor.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            SQLite.execSQL(connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ed3b81096aeff7405441a89ecd1930e')");
        }

        @Override
        public final void dropAllTables(SQLiteConnection connection) {
            // Drops the same three tables that createAllTables creates, so a rebuild starts from
            // empty tables.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `draft`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `song_draft`");
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `lyric_draft`");
        }

        @Override
        public final void onCreate(SQLiteConnection connection) {
        }

        @Override
        public final void onOpen(SQLiteConnection connection) {
            int marker = DraftDatabase_Impl.OPEN_MARKER;
            // Starts change tracking for the three tables listed in createInvalidationTracker.
            database.initInvalidationTracker(connection);
        }

        @Override
        public final void onPreMigrate(SQLiteConnection connection) {
            // Clears any FTS sync triggers before a migration runs.
            DBUtil.dropFtsSyncTriggers(connection);
        }

        @Override
        public final void onPostMigrate(SQLiteConnection connection) {
        }

        @Override
        public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
            // The arguments are name, SQL type, notNull, primary-key position (1 for id, 0
            // otherwise), default value, and 1 for a column defined by the entity; json has
            // notNull false to match its plain TEXT declaration.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
            columns.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("draft", columns, foreignKeys, indices);
            // Only the draft table is read and compared here.
            TableInfo existing = TableInfo.read(connection, "draft");
            // A mismatch, such as json declared NOT NULL, fails the open, and the message shows
            // both the expected and the found layout.
            if (!expected.equals(existing)) {
                String message = "draft(com.galnelio.createmusic.personal.model.DraftModel).\n Expected:\n"
                        + expected
                        + "\n Found:\n"
                        + existing;
                return new RoomOpenDelegate.ValidationResult(false, message);
            } else {
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        }

        public DraftOpenDelegate(DraftDatabase_Impl database) {
            // The first hash must equal the one that createAllTables writes into
            // room_master_table.
            super(1, "5ed3b81096aeff7405441a89ecd1930e", "6618c4d515e57a13656b82ce21bbb874");
            this.database = database;
        }
    }
}
