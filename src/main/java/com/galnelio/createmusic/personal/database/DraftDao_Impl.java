package com.galnelio.createmusic.personal.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;

import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;
import com.galnelio.createmusic.personal.model.DraftModel;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DraftDao_Impl implements DraftDao {
    public final DraftDatabase_Impl __db;

    public final EntityInsertAdapter __insertAdapterOfDraftModel;

    public final EntityDeleteOrUpdateAdapter __deleteAdapterOfDraftModel;

    public DraftDao_Impl(final DraftDatabase_Impl database) {
        this.__db = database;
        this.__insertAdapterOfDraftModel = new DraftDao_Impl$1();
        this.__deleteAdapterOfDraftModel = new DraftDao_Impl$2();
        // the update adapter is built but not kept
        new DraftDao_Impl$3();
    }

    @Override
    public final void insert(final DraftModel draft) {
        DraftDaoLambda action = new DraftDaoLambda(this, draft, 0);
        // This blocks the caller. The builder doesn't allow main-thread queries, so call it from a
        // background thread, as DraftDaoHelper does.
        DBUtil.performBlocking(__db, false, true, action);
    }

    @Override
    public final void delete(final DraftModel draft) {
        DraftDaoLambda action = new DraftDaoLambda(this, draft, 1);
        // This is a transactional write with the same threading rule as insert.
        DBUtil.performBlocking(__db, false, true, action);
    }

    @Override
    public final List getAll() {
        CreateCenterLambda query = new CreateCenterLambda(20);
        // This read runs read-only, outside a transaction, and also blocks the caller.
        return (List) DBUtil.performBlocking(__db, true, false, query);
    }
}
