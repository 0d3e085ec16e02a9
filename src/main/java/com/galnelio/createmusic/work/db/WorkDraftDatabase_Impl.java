/*
 * Room database implementation for a single table, workDraft, which holds one text json value per
 * text workProjectId. Room calls createOpenDelegate to get a WorkDraftOpenDelegate. That delegate
 * creates or drops the table, checks the on-disk columns against the expected schema, and on every
 * open passes the connection back so the database can start invalidation tracking. The DAO is
 * built lazily, once, and then shared. The tracker observes only workDraft, because there are no
 * views or shadow tables.
 */
package com.galnelio.createmusic.work.db;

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
public final class WorkDraftDatabase_Impl extends WorkDraftDatabase {
  public static final int version;
  // Volatile so that the double-checked lock in workDraftDao() publishes a fully constructed DAO
  // to other threads.
  public volatile WorkDraftDao_Impl workDraftDao;

  static {
    version = 0;
  }

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    return new WorkDraftOpenDelegate(this);
  }

  /** Lets the open delegate (a separate class) reach RoomDatabase's protected tracker init. */
  final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no FTS shadow tables or views depend on workDraft, so the
    // tracker watches that one name only.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "workDraft");
  }

  @Override
  public final void clearAllTables() {
    // Only workDraft is listed, so clearing removes every stored draft and touches no other table.
    performClear(false, "workDraft");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final Map _typeConvertersMap = new HashMap();
    // The DAO declares no type converters, so it is registered with an empty list.
    _typeConvertersMap.put(WorkDraftDao.class, Collections.EMPTY_LIST);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so this method and
    // getAutoMigrations return fresh empty collections.
    final Set _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final WorkDraftDao workDraftDao() {
    // Fast path without locking once the DAO exists. Inside the lock the null check is repeated,
    // so two threads racing on the first call still create only one WorkDraftDao_Impl.
    if (workDraftDao != null) {
      return workDraftDao;
    } else {
      synchronized(this) {
        if(workDraftDao == null) {
          workDraftDao = new WorkDraftDao_Impl(this);
        }
        return workDraftDao;
      }
    }
  }

  static class WorkDraftOpenDelegate extends RoomOpenDelegate {
    public final WorkDraftDatabase_Impl database;

    public WorkDraftOpenDelegate(WorkDraftDatabase_Impl roomDatabase) {
      // Schema version 1 plus two identity hashes. The first must match the value that
      // createAllTables writes into room_master_table, so the two have to change together.
      super(1, "dcc18d9254e55b751ac3724a950e20c3", "728ba02100b182291450b158d4cdb51c");
      this.database = roomDatabase;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
      // workProjectId is the primary key, so the table holds at most one draft row per project.
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `workDraft` (`workProjectId` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`workProjectId`))");
      SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // The row id is fixed, so INSERT OR REPLACE overwrites the single bookkeeping row instead of
      // adding a new one on each create.
      SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcc18d9254e55b751ac3724a950e20c3')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
      // Only the entity table is dropped; room_master_table is left in place.
      SQLite.execSQL(connection, "DROP TABLE IF EXISTS `workDraft`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
      int i = WorkDraftDatabase_Impl.version;
      // Tracking is started on every open, through the package-level bridge on the database, so
      // observers of workDraft are told about changes.
      this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
      // Any FTS sync triggers are removed before migration steps run.
      DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
      HashMap hashMap = new HashMap(2);
      // Arguments are name, type, notNull, position in the primary key, default value, and origin.
      // Position 1 marks workProjectId as the key; json below uses 0, meaning it is not part of
      // the key.
      hashMap.put("workProjectId", new TableInfo.Column("workProjectId", "TEXT", true, 1, null, 1));
      hashMap.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
      // The expected table has no foreign keys and no indices.
      TableInfo tableInfo = new TableInfo("workDraft", hashMap, new HashSet(0), new HashSet(0));
      TableInfo read = TableInfo.read(connection, "workDraft");
      // Any mismatch in columns, types, nullability or key position fails validation, and the
      // message carries both the expected and the found layouts.
      if (!tableInfo.equals(read)) {
        return new RoomOpenDelegate.ValidationResult(false, "workDraft(com.galnelio.createmusic.work.db.WorkDraftEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
      }
      return new RoomOpenDelegate.ValidationResult(true, null);
    }
  }
}
