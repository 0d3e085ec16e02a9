/*
 * Room's concrete implementation of AiMusicChatDatabase for the single aiMusicChat table. When
 * Room opens the file, it asks createOpenDelegate for a delegate. That delegate creates the table
 * and the room_master_table identity row, checks the found schema against the expected columns,
 * and on open starts the invalidation tracker through initInvalidationTracker. chatDao lazily
 * builds one shared AiMusicChatDao_Impl. The remaining overrides report no type converters, no
 * auto-migrations and no tracked tables beyond aiMusicChat.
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
public final class AiMusicChatDatabase_Impl extends AiMusicChatDatabase {
    public static final int OPEN_MARKER;

    // Volatile so the double-checked locking in chatDao hands other threads a fully built DAO.
    public volatile AiMusicChatDao_Impl _aiMusicChatDao;

    static {
        OPEN_MARKER = 0;
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new AiMusicChatOpenDelegate(this);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Only aiMusicChat is tracked, so observers are notified of changes to that table alone;
        // there are no shadow or view tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "aiMusicChat");
    }

    @Override
    public final void clearAllTables() {
        // false says the schema has no foreign keys to handle; the call then empties aiMusicChat.
        super.performClear(false, "aiMusicChat");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final HashMap _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(AiMusicChatDao.class, Collections.EMPTY_LIST);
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
    public final AiMusicChatDao chatDao() {
        // Skips the lock once the DAO exists; the second null check under the lock stops two
        // threads from each creating a DAO.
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

    static class AiMusicChatOpenDelegate extends RoomOpenDelegate {
        public final AiMusicChatDatabase_Impl database;

        @Override
        public final void createAllTables(SQLiteConnection connection) {
            // The columns here must match onValidateSchema: id is an INTEGER primary key and json
            // is TEXT NOT NULL.
            SQLite.execSQL(connection,
                    "CREATE TABLE IF NOT EXISTS `aiMusicChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT NOT NULL)");
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Room later compares the identity hash stored here with the first hash passed to the
            // delegate's constructor, so the two strings must stay equal.
            SQLite.execSQL(connection,
                    "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd729768b88ba4feb2bb8e9606bc4347')");
        }

        @Override
        public final void dropAllTables(SQLiteConnection connection) {
            // Drops the one entity table so that createAllTables can build it again from scratch.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `aiMusicChat`");
        }

        @Override
        public final void onCreate(SQLiteConnection connection) {
        }

        @Override
        public final void onOpen(SQLiteConnection connection) {
            int marker = AiMusicChatDatabase_Impl.OPEN_MARKER;
            // Starts change tracking on this connection so that observers of aiMusicChat get
            // notified.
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
            HashMap<String, TableInfo.Column> columns = new HashMap<>(2);
            // The Column arguments are name, SQL type, notNull, primary-key position (1 for id, 0
            // for json), default value, and 1 to mark a column defined by the entity.
            columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columns.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("aiMusicChat", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(connection, "aiMusicChat");
            // Any difference, for example json lacking NOT NULL, fails the open, and the message
            // shows the expected and found layouts.
            if (!expected.equals(existing)) {
                String message = "aiMusicChat(com.galnelio.createmusic.personal.model.AiMusicChatModel).\n Expected:\n"
                        + expected
                        + "\n Found:\n"
                        + existing;
                return new RoomOpenDelegate.ValidationResult(false, message);
            } else {
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        }

        public AiMusicChatOpenDelegate(AiMusicChatDatabase_Impl database) {
            // The first argument is the schema version; the first hash must equal the one that
            // createAllTables writes.
            super(1, "fd729768b88ba4feb2bb8e9606bc4347", "b109642a2ac4b4013af10223c94de27a");
            this.database = database;
        }
    }
}
