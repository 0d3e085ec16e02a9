package com.galnelio.createmusic.work.db;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

class WorkDraftDatabase_Impl$1 extends RoomOpenDelegate {
    public final WorkDraftDatabase_Impl database;

    public WorkDraftDatabase_Impl$1(WorkDraftDatabase_Impl roomDatabase) {
        super(1, "dcc18d9254e55b751ac3724a950e20c3", "72cde43edeb328089f97fe6ba161c872");
        this.database = roomDatabase;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `workDraft` (`workProjectId` TEXT NOT NULL, `json` TEXT NOT NULL, PRIMARY KEY(`workProjectId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcc18d9254e55b751ac3724a950e20c3')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `workDraft`");
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        int i = WorkDraftDatabase_Impl.version;
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        HashMap hashMap = new HashMap(2);
        hashMap.put("workProjectId", new TableInfo.Column("workProjectId", "TEXT", true, 1, null, 1));
        hashMap.put("json", new TableInfo.Column("json", "TEXT", true, 0, null, 1));
        TableInfo tableInfo = new TableInfo("workDraft", hashMap, new HashSet(0), new HashSet(0));
        TableInfo read = TableInfo.read(connection, "workDraft");
        if (!tableInfo.equals(read)) {
            return new RoomOpenDelegate.ValidationResult(false, "workDraft(com.galnelio.createmusic.work.db.WorkDraftEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
