package com.galnelio.createmusic.personal.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.personal.model.AiMusicChatModel;

class AiMusicChatDao_Impl$1 extends EntityInsertAdapter {
	public AiMusicChatDao_Impl$1() {
		super();
	}

	@Override
	public final void bind(SQLiteStatement statement, Object entity) {
		AiMusicChatModel model = (AiMusicChatModel) entity;
		statement.bindLong(1, model.getId());
		// A null json binds NULL, which the table's NOT NULL json column rejects, aborting the
		// insert.
		if (model.getJson() == null) {
			statement.bindNull(2);
		} else {
			statement.bindText(2, model.getJson());
		}
	}

	@Override
	public final String createQuery() {
		// nullif(?, 0) turns id 0 into NULL, so SQLite picks the id. An id of 7 replaces row 7
		// (the DAO's onConflict = REPLACE: a chat is stored again under its id).
		return "INSERT OR REPLACE INTO `aiMusicChat` (`id`,`json`) VALUES (nullif(?, 0),?)";
	}
}
