package com.galnelio.createmusic.personal.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.personal.model.DraftModel;

class DraftDao_Impl$2 extends EntityDeleteOrUpdateAdapter {
	public DraftDao_Impl$2() {
		super();
	}

	@Override
	public final void bind(SQLiteStatement statement, Object entity) {
		// Matches on id alone. Other fields are ignored, and an id with no row deletes nothing.
		statement.bindLong(1, ((DraftModel) entity).getId());
	}

	@Override
	public final String createQuery() {
		return "DELETE FROM `draft` WHERE `id` = ?";
	}
}
