package com.galnelio.createmusic.personal.database;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

class DraftDatabase_Impl$1 extends RoomOpenDelegate {
	public final DraftDatabase_Impl database;

	@Override
	public final void createAllTables(SQLiteConnection connection) {
		// This must mirror onValidateSchema: id is the autoincrement key, type is NOT NULL, and
		// json is nullable.
		SQLite.execSQL(connection,
				"CREATE TABLE IF NOT EXISTS `draft` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `json` TEXT)");
		SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		// The fixed key keeps one row. The stored hash must equal the one passed to the
		// constructor below.
		SQLite.execSQL(connection,
				"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5ed3b81096aeff7405441a89ecd1930e')");
	}

	@Override
	public final void dropAllTables(SQLiteConnection connection) {
		SQLite.execSQL(connection, "DROP TABLE IF EXISTS `draft`");
	}

	@Override
	public final void onCreate(SQLiteConnection connection) {
	}

	@Override
	public final void onOpen(SQLiteConnection connection) {
		int marker = DraftDatabase_Impl.OPEN_MARKER;
		database.initInvalidationTracker(connection);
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
		HashMap<String, TableInfo.Column> columns = new HashMap<>(3);
		columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
		columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
		// not-null is false here to match the nullable json column. Changing only one side fails
		// validation.
		columns.put("json", new TableInfo.Column("json", "TEXT", false, 0, null, 1));
		HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
		HashSet<TableInfo.Index> indices = new HashSet<>(0);
		TableInfo expected = new TableInfo("draft", columns, foreignKeys, indices);
		TableInfo existing = TableInfo.read(connection, "draft");
		// Any difference in columns, keys or indices returns an invalid result whose message
		// prints both shapes.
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

	public DraftDatabase_Impl$1(DraftDatabase_Impl database) {
		// Version 1 matches @Database(version = 1) on DraftDatabase.
		super(1, "5ed3b81096aeff7405441a89ecd1930e", "66d30243d396831a3dc9ae9dc947bf1a");
		this.database = database;
	}
}
