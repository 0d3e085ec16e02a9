/*
 * Wraps one draft write as a function that receives a connection. invoke casts its input to
 * SQLiteConnection and passes the draft to one of the DAO's two adapters, always returning null.
 */
package com.galnelio.createmusic.personal.database;

import androidx.sqlite.SQLiteConnection;

import com.galnelio.createmusic.personal.model.DraftModel;

import kotlin.jvm.functions.Function1;

public final class DraftWriteAction implements Function1 {
    public final int mode;
    public final DraftDao_Impl daoImpl;
    public final DraftModel draft;

    public DraftWriteAction(DraftDao_Impl daoImpl, DraftModel draft, int mode) {
        this.mode = mode;
        this.daoImpl = daoImpl;
        this.draft = draft;
    }

    // Mode 0 updates the draft, any other mode inserts it.
    @Override
    public final Object invoke(Object input) {
        int mode = this.mode;
        // The input must be a SQLiteConnection; anything else throws ClassCastException.
        SQLiteConnection connection = (SQLiteConnection) input;
        switch (mode) {
            case 0:
                this.daoImpl.updateAdapter.handle(connection, this.draft);
                return null;
            default:
                this.daoImpl.insertAdapter.insert(connection, this.draft);
                return null;
        }
    }
}
