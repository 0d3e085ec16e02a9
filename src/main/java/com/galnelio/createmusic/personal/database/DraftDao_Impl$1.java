package com.galnelio.createmusic.personal.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.personal.model.DraftModel;

class DraftDao_Impl$1 extends EntityInsertAdapter {
	public DraftDao_Impl$1() {
		super();
	}

	@Override
	public final void bind(SQLiteStatement statement, Object entity) {
		DraftModel model = (DraftModel) entity;
		// nullif turns id 0 into NULL so SQLite assigns one. An id of 12 stays 12 and aborts if
		// taken.
		statement.bindLong(1, model.getId());
		statement.bindLong(2, model.getType());
		// json is nullable in draft, so NULL is stored as is.
		if (model.getJson() == null) {
			statement.bindNull(3);
		} else {
			statement.bindText(3, model.getJson());
		}
	}

	@Override
	public final String createQuery() {
		return "INSERT OR ABORT INTO `draft` (`id`,`type`,`json`) VALUES (nullif(?, 0),?,?)";
	}
}
