/*
 * Backs NoticeDao with Room. Writes run through DBUtil.performBlocking as blocking write
 * transactions, and the two list reads run read-only outside a transaction. A single insert
 * adapter, built in the constructor, turns a NoticeModel into a row of the newNotice table. Every
 * method except getNoticesFactory hands its SQL work to a block object, passing it this DAO, a
 * list, an id or a type along with a fixed selector number, so the statement actually run lives in
 * that block's class. The paged query binds the type once, and every DataSource the returned
 * factory creates shares that bound query.
 */
package com.galnelio.createmusic.personal.database;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.support.NoticesByTypeStatement;
import androidx.room.support.NoticeByIdStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.galnelio.createmusic.aiflaws.dialog.CallbackDispatcher;
import com.galnelio.createmusic.createcenter.fragment.CreateCenterLambda;
import com.galnelio.createmusic.im.ctmim.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class NoticeDao_Impl implements NoticeDao {
    /**
     * Every block here runs its connections and transactions against this database. The paging
     * source also uses it to observe changes to the newNotice table.
     */
    public final NoticeDatabase_Impl database;

    /**
     * Built once per DAO. Its SQL and its bind order must stay in step: placeholder n in
     * createQuery is filled by index n in bind.
     */
    public final EntityInsertAdapter<NoticeModel> insertAdapter;

    public NoticeDao_Impl(NoticeDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter<NoticeModel>() {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so the AUTOINCREMENT key assigns a
                // fresh id. For example, a NoticeModel with id 0 gets the next id, while id 7 is
                // stored as 7, and OR ABORT fails the insert if row 7 already exists.
                return "INSERT OR ABORT INTO `newNotice` (`id`,`userJson`,`title`,`subTitle`,`content`,`url`,`createTime`,`type`,`subType`,`isRead`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SQLiteStatement statement, NoticeModel entity) {
                // The id is always bound as a number. A value of 0 is what the SQL turns into an
                // auto-assigned id.
                statement.bindLong(1, entity.getId());
                // The text columns are nullable in the table, so a null field is bound as SQL NULL
                // instead of being passed to bindText.
                if (entity.getUserJson() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getUserJson());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getTitle());
                }
                if (entity.getSubTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getSubTitle());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.getContent());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, entity.getUrl());
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, entity.getCreateTime());
                }
                // type, subType and isRead are NOT NULL columns, so they are always bound as
                // numbers.
                statement.bindLong(8, (long)entity.getType());
                statement.bindLong(9, (long)entity.getSubType());
                // The boolean is stored as 1 or 0, and convertRows reads any nonzero value back as
                // true.
                statement.bindLong(10, entity.isRead() ? 1L : 0L);
            }
        };
    }

    @Override
    public void insertNotices(final ArrayList<NoticeModel> list) {
        // Runs as a blocking write inside one transaction, so the whole list is handled as one
        // unit. If the block throws, the transaction is rolled back rather than committed.
        DBUtil.performBlocking(database, false, true, new CallbackDispatcher(this, list, 9));
    }

    @Override
    public void deleteNotice(final long id) {
        // Uses the same write-transaction path. Only the id and a selector number reach the block.
        DBUtil.performBlocking(database, false, true, new NoticeByIdStatement(id, 3));
    }

    @Override
    public void markNotices(final int type) {
        // markNotices and deleteNotices build the same block class with the type. They differ only
        // in the selector number (5 here, 4 below), so that number alone decides which statement
        // runs.
        DBUtil.performBlocking(database, false, true, new NoticesByTypeStatement(type, 5));
    }

    @Override
    public void deleteNotices(final int type) {
        DBUtil.performBlocking(database, false, true, new NoticesByTypeStatement(type, 4));
    }

    @Override
    public DataSource.Factory<Integer, NoticeModel> getNoticesFactory(final int type) {
        // Orders by highest id first. Since ids come from AUTOINCREMENT, the most recently
        // inserted notices come first.
        final String _sql = "SELECT * FROM newNotice WHERE type=? ORDER by id DESC";
        // Acquired and bound once, outside create(), so every DataSource the factory makes reuses
        // the same query bound to the same type.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        return new DataSource.Factory<Integer, NoticeModel>() {
            @Override
            @NonNull
            public DataSource<Integer, NoticeModel> create() {
                // LimitOffsetDataSource loads pages by limit and offset and invalidates itself
                // when newNotice changes. The pager then calls create() again for fresh data.
                return new LimitOffsetDataSource<NoticeModel>(database, _statement, false, true, new String[]{"newNotice"}) {
                    @Override
                    public List<NoticeModel> convertRows(@NonNull SQLiteStatement _stmt) {
                        // Column positions are looked up by name once per page, not once per row.
                        // getColumnIndexOrThrow throws if the result lacks a column, so SELECT *
                        // must still return every field.
                        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                        final int _columnIndexOfUserJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userJson");
                        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
                        final int _columnIndexOfSubTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subTitle");
                        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                        final int _columnIndexOfUrl = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "url");
                        final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                        final int _columnIndexOfSubType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subType");
                        final int _columnIndexOfIsRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isRead");
                        final List<NoticeModel> _result = new ArrayList<NoticeModel>();
                        // Each step() advances one row of the current page. An empty page yields
                        // an empty list.
                        while (_stmt.step()) {
                            final NoticeModel _item_1;
                            _item_1 = new NoticeModel();
                            _item_1.setId(_stmt.getLong(_columnIndexOfId));
                            final String _tmpUserJson;
                            if (_stmt.isNull(_columnIndexOfUserJson)) {
                                _tmpUserJson = null;
                            } else {
                                _tmpUserJson = _stmt.getText(_columnIndexOfUserJson);
                            }
                            _item_1.setUserJson(_tmpUserJson);
                            final String _tmpTitle;
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                            }
                            _item_1.setTitle(_tmpTitle);
                            final String _tmpSubTitle;
                            if (_stmt.isNull(_columnIndexOfSubTitle)) {
                                _tmpSubTitle = null;
                            } else {
                                _tmpSubTitle = _stmt.getText(_columnIndexOfSubTitle);
                            }
                            _item_1.setSubTitle(_tmpSubTitle);
                            final String _tmpContent;
                            if (_stmt.isNull(_columnIndexOfContent)) {
                                _tmpContent = null;
                            } else {
                                _tmpContent = _stmt.getText(_columnIndexOfContent);
                            }
                            _item_1.setContent(_tmpContent);
                            final String _tmpUrl;
                            if (_stmt.isNull(_columnIndexOfUrl)) {
                                _tmpUrl = null;
                            } else {
                                _tmpUrl = _stmt.getText(_columnIndexOfUrl);
                            }
                            _item_1.setUrl(_tmpUrl);
                            final String _tmpCreateTime;
                            if (_stmt.isNull(_columnIndexOfCreateTime)) {
                                _tmpCreateTime = null;
                            } else {
                                _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime);
                            }
                            _item_1.setCreateTime(_tmpCreateTime);
                            // These values are stored as 64-bit integers and narrowed to int here,
                            // so a value outside the int range would be truncated.
                            _item_1.setType((int)(_stmt.getLong(_columnIndexOfType)));
                            _item_1.setSubType((int)(_stmt.getLong(_columnIndexOfSubType)));
                            final int _tmp;
                            // 0 reads as false and any other value reads as true, matching the 1
                            // or 0 written by bind.
                            _tmp = (int)(_stmt.getLong(_columnIndexOfIsRead));
                            _item_1.setRead(_tmp != 0);
                            _result.add(_item_1);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    @Override
    public List<NoticeModel> getNotices(final int type) {
        // Read-only and outside a transaction; it reuses the block class of the write methods with
        // selector 3. The result is cast unchecked, so the block must return NoticeModel items.
        return (List<NoticeModel>) DBUtil.performBlocking(database, true, false, new NoticesByTypeStatement(type, 3));
    }

    @Override
    public List<NoticeModel> getAllNotices() {
        // Uses the same read-only path with no type filter passed in; the block carries only a
        // selector number.
        return (List<NoticeModel>) DBUtil.performBlocking(database, true, false, new CreateCenterLambda(22));
    }
}
