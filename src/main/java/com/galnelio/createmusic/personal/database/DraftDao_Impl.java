/*
 * Room implementation of DraftDao over the draft table. Each method wraps its work in a lambda
 * object and runs it through DBUtil.performBlocking, which blocks the calling thread;
 * DraftDaoHelper moves these calls onto the io scheduler. The nested adapters hold the SQL text
 * and bind a DraftModel's fields to its numbered parameters: insert writes id, type and json,
 * delete matches on id alone, and update sets all three columns where the id matches.
 */
package com.galnelio.createmusic.personal.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;
import com.galnelio.createmusic.personal.model.DraftModel;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftDao_Impl implements DraftDao {
    // Database that every call in this class runs against.
    public final DraftDatabase_Impl __db;

    public final EntityInsertAdapter __insertAdapterOfDraftModel;

    public final EntityDeleteOrUpdateAdapter __deleteAdapterOfDraftModel;

    public DraftDao_Impl(final DraftDatabase_Impl database) {
        this.__db = database;
        this.__insertAdapterOfDraftModel = new DraftInsertAdapter();
        this.__deleteAdapterOfDraftModel = new DraftDeleteAdapter();
        // the update adapter is built but not kept
        new DraftUpdateAdapter();
    }

    @Override
    public final void insert(final DraftModel draft) {
        DraftDaoLambda action = new DraftDaoLambda(this, draft, 0);
        // Runs as a write inside a transaction, so a failure rolls back.
        DBUtil.performBlocking(__db, false, true, action);
    }

    @Override
    public final void delete(final DraftModel draft) {
        DraftDaoLambda action = new DraftDaoLambda(this, draft, 1);
        // Delete runs the same way, and the draft's id selects the row.
        DBUtil.performBlocking(__db, false, true, action);
    }

    @Override
    public final List getAll() {
        CreateCenterLambda query = new CreateCenterLambda(20);
        // Read-only and outside a transaction; the result is cast to List without checking its
        // element type.
        return (List) DBUtil.performBlocking(__db, true, false, query);
    }

    static class DraftInsertAdapter extends EntityInsertAdapter {
        public DraftInsertAdapter() {
            super();
        }

        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            DraftModel model = (DraftModel) entity;
            // An id of 0 becomes NULL through nullif, so SQLite assigns the next AUTOINCREMENT id;
            // an id such as 5 is stored as 5.
            statement.bindLong(1, model.getId());
            statement.bindLong(2, model.getType());
            // json is nullable in the draft table, so binding NULL is accepted.
            if (model.getJson() == null) {
                statement.bindNull(3);
            } else {
                statement.bindText(3, model.getJson());
            }
        }

        @Override
        public final String createQuery() {
            // Under OR ABORT, inserting an id that already exists fails instead of replacing the
            // row, unlike the chat DAO's INSERT OR REPLACE.
            return "INSERT OR ABORT INTO `draft` (`id`,`type`,`json`) VALUES (nullif(?, 0),?,?)";
        }
    }

    static class DraftDeleteAdapter extends EntityDeleteOrUpdateAdapter {
        public DraftDeleteAdapter() {
            super();
        }

        @Override
        public final void bind(SQLiteStatement statement, Object entity) {
            // Only the primary key is bound; the draft's other fields do not affect which row is
            // deleted.
            statement.bindLong(1, ((DraftModel) entity).getId());
        }

        @Override
        public final String createQuery() {
            return "DELETE FROM `draft` WHERE `id` = ?";
        }
    }

    static class DraftUpdateAdapter extends EntityDeleteOrUpdateAdapter {
        public DraftUpdateAdapter() {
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

            // Parameters 1 to 3 are the new values and parameter 4 is the WHERE id, so the same id
            // is bound twice and the row keeps its key.
            statement.bindLong(4, model.getId());
        }

        @Override
        public final String createQuery() {
            return "UPDATE OR ABORT `draft` SET `id` = ?,`type` = ?,`json` = ? WHERE `id` = ?";
        }
    }
}
