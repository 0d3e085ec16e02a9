/*
 * Room DAO for NoticeModel rows: bulk insert, deletes by type or by id, marking by type, and reads
 * either as a plain list or as a paging DataSource.Factory.
 */
package com.galnelio.createmusic.personal.database;

import androidx.paging.DataSource;
import androidx.room.Dao;

import com.galnelio.createmusic.im.ctmim.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface NoticeDao {

    void insertNotices(ArrayList<NoticeModel> notices);

    void deleteNotices(int type);

    void deleteNotice(long id);

    void markNotices(int type);

    List getAllNotices();

    DataSource.Factory getNoticesFactory(int type);

    List getNotices(int type);
}
