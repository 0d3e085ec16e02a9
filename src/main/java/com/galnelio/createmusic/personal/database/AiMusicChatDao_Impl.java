package com.galnelio.createmusic.personal.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;

import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher;
import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;
import com.galnelio.createmusic.personal.model.AiMusicChatModel;

import kotlin.coroutines.Continuation;

/**
 * Room-backed implementation of AiMusicChatDao. Every call suspends and runs its block through
 * DBUtil against __db.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiMusicChatDao_Impl implements AiMusicChatDao {
    public final AiMusicChatDatabase_Impl __db;

    public final EntityInsertAdapter __insertAdapterOfAiMusicChatModel;

    public AiMusicChatDao_Impl(final AiMusicChatDatabase_Impl database) {
        this.__db = database;
        this.__insertAdapterOfAiMusicChatModel = new AiMusicChatDao_Impl$1();
    }

    @Override
    public final Object insertChat(final AiMusicChatModel chat, final Continuation continuation) {
        CallbackDispatcher dispatcher = new CallbackDispatcher(this, chat, 8);
        // This is a write, so it runs not read-only and inside a transaction; a failed insert
        // leaves no partial row.
        return DBUtil.performSuspending(__db, false, true, dispatcher, continuation);
    }

    @Override
    public final Object getAllChats(final Continuation continuation) {
        CreateCenterLambda query = new CreateCenterLambda(19);
        // This read runs read-only and outside a transaction.
        return DBUtil.performSuspending(__db, true, false, query, continuation);
    }

    @Override
    public final Object clearAllChats(final Continuation continuation) {
        CreateCenterLambda clear = new CreateCenterLambda(18);
        // It uses the same write mode as insertChat: a writable connection inside a transaction.
        return DBUtil.performSuspending(__db, false, true, clear, continuation);
    }
}
