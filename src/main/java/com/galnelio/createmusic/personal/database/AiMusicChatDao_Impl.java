/*
 * Implements AiMusicChatDao on top of a Room database. Each DAO method wraps its work in a
 * callback object and hands it to DBUtil.performSuspending, so callers suspend on a Continuation
 * until the database call finishes. The nested insert adapter holds the insert SQL and binds a
 * chat model's id and json to it.
 */
package com.galnelio.createmusic.personal.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher;
import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;
import com.galnelio.createmusic.personal.model.AiMusicChatModel;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AiMusicChatDao_Impl implements AiMusicChatDao {
    // Database that every DAO call in this class runs against.
    public final AiMusicChatDatabase_Impl __db;

    // Built once in the constructor and reused; it holds the insert SQL and the binding for a chat
    // model.
    public final EntityInsertAdapter __insertAdapterOfAiMusicChatModel;

    public AiMusicChatDao_Impl(final AiMusicChatDatabase_Impl database) {
        this.__db = database;
        this.__insertAdapterOfAiMusicChatModel = new AiMusicChatInsertAdapter();
    }

    @Override
    public final Object insertChat(final AiMusicChatModel chat, final Continuation continuation) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, chat, 8);
        // Runs as a write (read-only false) inside a transaction, so a failed insert rolls back
        // instead of leaving a partial change.
        return DBUtil.performSuspending(__db, false, true, dispatcher, continuation);
    }

    @Override
    public final Object getAllChats(final Continuation continuation) {
        CreateCenterLambda query = new CreateCenterLambda(19);
        // Reads run read-only and outside a transaction.
        return DBUtil.performSuspending(__db, true, false, query, continuation);
    }

    @Override
    public final Object clearAllChats(final Continuation continuation) {
        CreateCenterLambda clear = new CreateCenterLambda(18);
        // Clearing is a write, so like insertChat it runs inside a transaction.
        return DBUtil.performSuspending(__db, false, true, clear, continuation);
    }

    static class AiMusicChatInsertAdapter extends EntityInsertAdapter {
        public AiMusicChatInsertAdapter() {
            super();
        }

        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            AiMusicChatModel model = (AiMusicChatModel) entity;
            statement.bindLong(1, model.getId());
            // A null json is bound as NULL, but the table declares json NOT NULL with no default,
            // so SQLite rejects such a row even under OR REPLACE.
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
}
