package com.galnelio.createmusic.work.db;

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
public final class WorkDraftDatabase_Impl extends WorkDraftDatabase {
  public static final int version;
  public volatile WorkDraftDao_Impl workDraftDao;

  static {
    version = 0;
  }

  @Override
  public final RoomOpenDelegateMarker createOpenDelegate() {
    return new WorkDraftDatabase_Impl$1(this);
  }

  /** Lets the open delegate (a separate class) reach RoomDatabase's protected tracker init. */
  final void initInvalidationTracker(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, _viewTables, "workDraft");
  }

  @Override
  public final void clearAllTables() {
    performClear(false, "workDraft");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    final Map _typeConvertersMap = new HashMap();
    _typeConvertersMap.put(WorkDraftDao.class, Collections.EMPTY_LIST);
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
  public final WorkDraftDao workDraftDao() {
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
}
