/*
 * Implements the notice database for Room. The open delegate creates, drops and validates the
 * newNotice table against the layout NoticeModel expects. The invalidation tracker watches that
 * table so paged queries refresh when it changes. Room calls the delegate's hooks while opening
 * the file, and the DAO is created lazily and shared by every caller of noticeDao.
 */
package com.galnelio.createmusic.personal.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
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

@SuppressWarnings("unchecked")
public final class NoticeDatabase_Impl extends NoticeDatabase {
  /**
   * Declared volatile so a DAO published by one thread is seen fully built by threads that read it
   * outside the lock in noticeDao.
   */
  public volatile NoticeDao_Impl daoInstance;

  @NonNull
  @Override
  public RoomOpenDelegateMarker createOpenDelegate() {
    // The version 2 here must match the @Database version. The first hash must equal the identity
    // hash that createAllTables writes into room_master_table.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(2, "e5cbf4757e462775ae74168fffb95f52", "e74bf96681f2f8570d1bb9f311ccc693") {
      @Override
      public void createAllTables(@NonNull SQLiteConnection connection) {
        // The column types and NOT NULL flags here must agree with onValidateSchema and with the
        // insert adapter's bind order. AUTOINCREMENT keeps ids from being reused after rows are
        // deleted.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `newNotice` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userJson` TEXT, `title` TEXT, `subTitle` TEXT, `content` TEXT, `url` TEXT, `createTime` TEXT, `type` INTEGER NOT NULL, `subType` INTEGER NOT NULL, `isRead` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. OR REPLACE keeps exactly one such row even when the
        // table already has one.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5cbf4757e462775ae74168fffb95f52')");
      }

      @Override
      public void onCreate(@NonNull SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull SQLiteConnection connection) {
        // Starts table observation on each opened connection, which the paging source's
        // invalidation relies on.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void dropAllTables(@NonNull SQLiteConnection connection) {
        // Only the entity table is dropped. room_master_table stays, and createAllTables later
        // overwrites its hash row.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `newNotice`");
      }

      @Override
      public void onPreMigrate(@NonNull SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull SQLiteConnection connection) {
        // Builds the expected layout. Each Column takes a name, a type, a not-null flag and a
        // primary-key position, so id is the only key (position 1), and the three INTEGER fields
        // plus id are marked not-null.
        final Map<String, TableInfo.Column> _columnsNewNotice = new HashMap<String, TableInfo.Column>(10);
        _columnsNewNotice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("userJson", new TableInfo.Column("userJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("subType", new TableInfo.Column("subType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewNotice.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysNewNotice = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNewNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewNotice = new TableInfo("newNotice", _columnsNewNotice, _foreignKeysNewNotice, _indicesNewNotice);
        // Reads the table actually on disk. The comparison covers columns, foreign keys and
        // indices, so any drift in types, nullability or keys fails validation.
        final TableInfo _existingNewNotice = TableInfo.read(connection, "newNotice");
        if (!_infoNewNotice.equals(_existingNewNotice)) {
          // The failure message prints both layouts, so the mismatch can be read off directly.
          return new RoomOpenDelegate.ValidationResult(false, "newNotice(com.galnelio.createmusic.im.ctmim.model.NoticeModel).\n"
                  + " Expected:\n" + _infoNewNotice + "\n"
                  + " Found:\n" + _existingNewNotice);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only changes to newNotice are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "newNotice");
  }

  @Override
  public void clearAllTables() {
    // The false flag says the schema has no foreign keys, so none are handled while the table is
    // cleared.
    super.performClear(false, "newNotice");
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // NoticeDao needs no type converters, because every NoticeModel field maps to a plain column.
    _typeConvertersMap.put(NoticeDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _requiredAutoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations are declared, so a version change without a manual migration falls back
    // to the destructive path set in NoticeDatabase.
    return _requiredAutoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public NoticeDao noticeDao() {
    // Fast path once the DAO exists. Otherwise the lock and the re-check ensure that only one
    // NoticeDao_Impl is built per database object.
    if (daoInstance != null) {
      return daoInstance;
    } else {
      synchronized(this) {
        if(daoInstance == null) {
          daoInstance = new NoticeDao_Impl(this);
        }
        return daoInstance;
      }
    }
  }
}
