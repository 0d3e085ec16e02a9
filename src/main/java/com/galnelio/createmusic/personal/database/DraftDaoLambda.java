/*
 * Function of an open SQLiteConnection that performs a single insert or delete of one DraftModel
 * through the entity adapters of DraftDao_Impl.
 */
package com.galnelio.createmusic.personal.database;

import androidx.sqlite.SQLiteConnection;

import com.galnelio.createmusic.personal.model.DraftModel;

import kotlin.jvm.functions.Function1;

/**
 * Room write for one draft on the open connection: mode 0 inserts it, any other mode deletes it.
 * Always returns null.
 */
public final class DraftDaoLambda implements Function1<SQLiteConnection, Object> {
    public final DraftDao_Impl daoImpl;
    public final DraftModel draft;
    public final int mode;

    public DraftDaoLambda(DraftDao_Impl daoImpl, DraftModel draft, int mode) {
        this.daoImpl = daoImpl;
        this.draft = draft;
        this.mode = mode;
    }

    @Override
    public Object invoke(SQLiteConnection connection) {
        // Only mode 0 inserts. Every other value, including negative ones, deletes, and Room's
        // delete adapter matches the row by the draft's primary key.
        if (mode == 0) {
            // Any id generated by the insert is not passed back; invoke returns null either way.
            daoImpl.__insertAdapterOfDraftModel.insert(connection, draft);
        } else {
            daoImpl.__deleteAdapterOfDraftModel.handle(connection, draft);
        }
        return null;
    }
}
