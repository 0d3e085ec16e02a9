/*
 * Room DAO for DraftModel rows, with blocking insert, delete and read-all calls implemented by
 * DraftDao_Impl.
 */
package com.galnelio.createmusic.personal.database;

import androidx.room.Dao;

import com.galnelio.createmusic.personal.model.DraftModel;

import java.util.List;

@Dao
public interface DraftDao {
    void insert(DraftModel draft);

    void delete(DraftModel draft);


    List getAll();
}
