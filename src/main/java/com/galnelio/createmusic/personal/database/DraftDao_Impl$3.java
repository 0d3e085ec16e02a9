package com.galnelio.createmusic.personal.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.personal.model.DraftModel;

class DraftDao_Impl$3 extends EntityDeleteOrUpdateAdapter {
	public DraftDao_Impl$3() {
		super();
	}

	@Override
	public final void bind(SQLiteStatement statement, Object entity) {
		DraftModel model = (DraftModel) entity;
		statement.bindLong(1, model.getId());
		statement.bindLong(2, model.getType());
		if (model.getJson() == null) {
			statement.bindNull(3);
		} else {
			statement.bindText(3, model.getJson());
		}

		// The fourth parameter is the WHERE key. Since id is bound twice, the row keeps its id.
		statement.bindLong(4, model.getId());
	}

	@Override
	public final String createQuery() {
		return "UPDATE OR ABORT `draft` SET `id` = ?,`type` = ?,`json` = ? WHERE `id` = ?";
	}
}
